/*
 * Holds feature extraction shared by the Romance languages; it sets no morphUse, so each subclass
 * constructor installs its own. Compared with English, most arrays add gender, nouns add the
 * proper flag, and pronouns and possessive adjectives add possessed gender and number.
 */
package nil.generator.surreal.morphologies;

import nil.generator.surreal.FD;

/*
 * Superclass for Spanish, French and Portuguese
 */

public class MorphologyRomance extends GenericMorphology {

	/**
	 * Eight slots; the first six match the English layout, then possessed number at index 6 and
	 * possessed gender at index 7.
	 */
	public String[] extractCharacteristicsPronouns(FD data) {
		String givenPronounType = getFDvalue4(data, "type-of-pronoun");
		String givenNumber = getFDvalue4(data, "number");
		String givenGender = getFDvalue4(data, "gender");
		String givenPerson = getFDvalue4(data, "person");
		String givenCase = getFDvalue4(data, "case");
		String givenDemonstrative = getFDvalue4(data, "demonstrative");
		String givenPossessedNumber = getFDvalue4(data, "number-possessed");
		String givenPossessedGender = getFDvalue4(data, "gender-possessed");
		String[] characteristics = new String[8];
		characteristics[0] = givenPronounType;
		characteristics[1] = givenNumber;
		characteristics[2] = givenGender;
		characteristics[3] = givenPerson;
		characteristics[4] = givenCase;
		characteristics[5] = givenDemonstrative;
		characteristics[6] = givenPossessedNumber;
		characteristics[7] = givenPossessedGender;
		return characteristics;
	}

	/**
	 * Definite, number, gender; gender is the one feature English determiners lack.
	 */
	public String[] extractCharacteristicsDeterminers(FD data) {
		String givenDefinite = getFDvalue4(data, "definite");
		String givenNumber = getFDvalue4(data, "number");
		String givenGender = getFDvalue4(data, "gender");
		String[] characteristics = new String[3];
		characteristics[0] = givenDefinite;
		characteristics[1] = givenNumber;
		characteristics[2] = givenGender;
		return characteristics;
	}

	/**
	 * Order is number, person, possessed gender, possessed number, which reverses the possessed
	 * pair relative to the pronoun array, so code reading both arrays cannot share indices for
	 * them.
	 */
	public String[] extractCharacteristicsPossessiveAdjectives(FD data) {
		String givenNumber = getFDvalue4(data, "number");
		String givenPerson = getFDvalue4(data, "person");
		String givenPossessedGender = getFDvalue4(data, "gender-possessed");
		String givenPossessedNumber = getFDvalue4(data, "number-possessed");
		String[] characteristics = new String[4];
		characteristics[0] = givenNumber;
		characteristics[1] = givenPerson;
		characteristics[2] = givenPossessedGender;
		characteristics[3] = givenPossessedNumber;
		return characteristics;
	}

	public String[] extractCharacteristicsDemonstratives(FD data) {
		String givenDemonstrative = getFDvalue4(data, "demonstrative");
		String givenNumber = getFDvalue4(data, "number");
		String givenGender = getFDvalue4(data, "gender");
		String[] characteristics = new String[3];
		characteristics[0] = givenDemonstrative;
		characteristics[1] = givenNumber;
		characteristics[2] = givenGender;
		return characteristics;
	}

	/**
	 * Index 0 is the proper feature, so number and gender sit one place later than in the
	 * adjective array.
	 */
	public String[] extractCharacteristicsNouns(FD data) {
		String givenProper = getFDvalue4(data, "proper");
		String givenNumber = getFDvalue4(data, "number");
		String givenGender = getFDvalue4(data, "gender");
		String[] characteristics = new String[3];
		characteristics[0] = givenProper;
		characteristics[1] = givenNumber;
		characteristics[2] = givenGender;
		return characteristics;
	}

	/**
	 * The first three slots match English verbs; existential and gender follow at indices 3 and 4.
	 */
	public String[] extractCharacteristicsVerbs(FD data) {
		String givenNumber = getFDvalue4(data, "number");
		String givenTense = getFDvalue4(data, "tense");
		String givenPerson = getFDvalue4(data, "person");
		String givenExistential = getFDvalue4(data, "existential");
		String givenGender = getFDvalue4(data, "gender");
		String[] characteristics = new String[5];
		characteristics[0] = givenNumber;
		characteristics[1] = givenTense;
		characteristics[2] = givenPerson;
		characteristics[3] = givenExistential;
		characteristics[4] = givenGender;
		return characteristics;
	}

	/**
	 * Adjectives, numerals and ordinals share the same two-slot layout here: number at index 0,
	 * gender at index 1.
	 */
	public String[] extractCharacteristicsAdjectives(FD data) {
		String givenNumber = getFDvalue4(data, "number");
		String givenGender = getFDvalue4(data, "gender");
		String[] characteristics = new String[2];
		characteristics[0] = givenNumber;
		characteristics[1] = givenGender;
		return characteristics;
	}

	public String[] extractCharacteristicsNumerals(FD data) {
		String givenNumber = getFDvalue4(data, "number");
		String givenGender = getFDvalue4(data, "gender");
		String[] characteristics = new String[2];
		characteristics[0] = givenNumber;
		characteristics[1] = givenGender;
		return characteristics;
	}

	public String[] extractCharacteristicsOrdinals(FD data) {
		String givenNumber = getFDvalue4(data, "number");
		String givenGender = getFDvalue4(data, "gender");
		String[] characteristics = new String[2];
		characteristics[0] = givenNumber;
		characteristics[1] = givenGender;
		return characteristics;
	}
}
