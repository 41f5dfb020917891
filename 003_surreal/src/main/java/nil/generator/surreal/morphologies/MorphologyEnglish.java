/*
 * Supplies English feature extraction for GenericMorphology and installs the English morphUse in
 * its constructor. Each extractor reads named features into a fixed-order array, with absent
 * features as empty strings.
 */
package nil.generator.surreal.morphologies;

import nil.generator.surreal.FD;
import nil.morphology.MorphUseEnglish;

public class MorphologyEnglish extends GenericMorphology {

	public MorphologyEnglish() {
		morphUse = new MorphUseEnglish();
	}

	/**
	 * Six slots: pronoun type, number, gender, person, case, demonstrative; the positions, not the
	 * names, are what flex hands to morphUse.
	 */
	public String[] extractCharacteristicsPronouns(FD data) {
		String givenPronounType = getFDvalue4(data, "type-of-pronoun");
		String givenNumber = getFDvalue4(data, "number");
		String givenGender = getFDvalue4(data, "gender");
		String givenPerson = getFDvalue4(data, "person");
		String givenCase = getFDvalue4(data, "case");
		String givenDemonstrative = getFDvalue4(data, "demonstrative");
		String[] characteristics = new String[6];
		characteristics[0] = givenPronounType;
		characteristics[1] = givenNumber;
		characteristics[2] = givenGender;
		characteristics[3] = givenPerson;
		characteristics[4] = givenCase;
		characteristics[5] = givenDemonstrative;
		return characteristics;
	}

	public String[] extractCharacteristicsDeterminers(FD data) {
		String givenDefinite = getFDvalue4(data, "definite");
		String givenNumber = getFDvalue4(data, "number");
		String[] characteristics = new String[2];
		characteristics[0] = givenDefinite;
		characteristics[1] = givenNumber;
		return characteristics;
	}

	public String[] extractCharacteristicsPossessiveAdjectives(FD data) {
		String givenNumber = getFDvalue4(data, "number");
		String givenGender = getFDvalue4(data, "gender");
		String givenPerson = getFDvalue4(data, "person");
		String[] characteristics = new String[3];
		characteristics[0] = givenNumber;
		characteristics[1] = givenGender;
		characteristics[2] = givenPerson;
		return characteristics;
	}

	public String[] extractCharacteristicsDemonstratives(FD data) {
		String givenDemonstrative = getFDvalue4(data, "demonstrative");
		String givenNumber = getFDvalue4(data, "number");
		String[] characteristics = new String[2];
		characteristics[0] = givenDemonstrative;
		characteristics[1] = givenNumber;
		return characteristics;
	}

	/**
	 * Nouns pass number alone, so an English noun without a "number" feature reaches flexNouns
	 * with a single empty string.
	 */
	public String[] extractCharacteristicsNouns(FD data) {
		String givenNumber = getFDvalue4(data, "number");
		String[] characteristics = new String[1];
		characteristics[0] = givenNumber;
		return characteristics;
	}

	/**
	 * Order is number, tense, person, unlike the Romance verbs, which append existential and
	 * gender after these three.
	 */
	public String[] extractCharacteristicsVerbs(FD data) {
		String givenNumber = getFDvalue4(data, "number");
		String givenTense = getFDvalue4(data, "tense");
		String givenPerson = getFDvalue4(data, "person");
		String[] characteristics = new String[3];
		characteristics[0] = givenNumber;
		characteristics[1] = givenTense;
		characteristics[2] = givenPerson;
		return characteristics;
	}

	/**
	 * Adjectives, numerals and ordinals take no features, so flex receives an empty array and its
	 * null-result report prints only the category.
	 */
	public String[] extractCharacteristicsAdjectives(FD data) {
		String[] characteristics = new String[0];
		return characteristics;
	}

	public String[] extractCharacteristicsNumerals(FD data) {
		String[] characteristics = new String[0];
		return characteristics;
	}

	public String[] extractCharacteristicsOrdinals(FD data) {
		String[] characteristics = new String[0];
		return characteristics;
	}
}
