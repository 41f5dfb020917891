/*
 * Spanish settings for the Romance morphology base class. The constructor fills the inherited
 * tables from Spanish resource files. Small overrides supply Spanish tense names and verb-class
 * detection. flexIrregularVerb reads whole forms from the irregular-verb records instead of
 * building them from stem and suffix. Tense names are compared case-insensitively throughout.
 */
package nil.morphology;

import java.util.LinkedList;
import java.util.List;

public class MorphUseSpanish extends MorphUseRomance {
	
	/**
	 * Every inherited table is filled here at construction from files under resources/Spanish, so
	 * the flexing methods rely on these fields being set before any call.
	 */
	public MorphUseSpanish(){
		determinerTable = this.loadGenericTable("resources/Spanish/determiners.txt");
		personalPronounTable = this.loadGenericTable("resources/Spanish/personalPronouns.txt");
		personalPronounGenitiveTable = this.loadGenericTable("resources/Spanish/personalPronounsGenitive.txt");
			
		demonstrativeTable = loadGenericTable("resources/Spanish/demonstratives.txt");
		demonstrativePronounTable = loadGenericTable("resources/Spanish/demonstrativePronouns.txt");
		possessiveAdjectiveTable = loadGenericTable("resources/Spanish/possessiveAdjectives.txt");
	
		listOfNounSuffixes = this.loadIrregular("resources/Spanish/nounSuffixes.txt");
		listOfNounFlexions = this.loadIrregular("resources/Spanish/nounFlexions.txt");
		listOfAdjectiveFlexions = this.loadIrregular("resources/Spanish/adjectiveFlexions.txt");
		
		verbSuffixTable = this.loadVerbSuffixTable("resources/Spanish/verbSuffixes.txt");
		listOfVeryIrregularVerbs = this.loadIrregular("resources/Spanish/verbosMuyIrregulares0.txt");
	}

	@Override
	public String defaultFlexionToUseForNouns() {
		return "osas";
	}

	@Override
	public int whichFormToUseForSecondFormalSingular() {
		return 2;
	}

	@Override
	public int whichFormToUseForSecondFormalPlural() {
		return 5;
	}
	
	@Override
	protected boolean isInfinitive(String tenseName){
		return tenseName.equalsIgnoreCase("infinitivo");
	}
	
	@Override
	protected boolean isPastParticiple(String tenseName){
		return tenseName.equalsIgnoreCase("participio");
	}
	
	@Override
	protected boolean isGerund(String tenseName){
		return tenseName.equalsIgnoreCase("gerundio");
	}
	
	@Override
	public int identifyConjugationOfVerb(String verb){
		
		// Class 1, 2 or 3 is chosen from the last two letters, and 0 is kept for anything else.
		// For example, "hablar" gives 1, "comer" 2 and "vivir" 3. "lavarse" gives 0, and so does
		// "HABLAR", because endsWith is case-sensitive. The three endings exclude each other, so
		// the order of the tests does not change the result.
		int conjugacion = 0;
		
		if (verb.endsWith("ar"))
			conjugacion = 1;
		
		if (verb.endsWith("er"))
			conjugacion = 2;
		
		if (verb.endsWith("ir"))
			conjugacion = 3;
					
		return conjugacion;
		
	}
	
	/**
	 * Flexes verbs that are too irregular to be flexed to different persons
	 * and numbers by simply searching in a list of regular forms.
	 * Such verbs are taken from a list of their principal forms, and the
	 * requested form is picked from that record.
	 * The existential third person singular present is always "hay".
	 */
	@Override
	public String flexIrregularVerb(String verbStem, String givenNumber, String givenTense, String givenPerson, String givenExistential)
	{
		// This text is returned unchanged when the stem has no record or the tense name matches
		// none of the cases below.
		String flexedLex = "<could not flex very irregular verb>";
		
		// The existential case is tested before the record lookup, so "hay" comes back whatever
		// verbStem holds.
		if (givenExistential.equalsIgnoreCase("existential") && 
				givenNumber.equalsIgnoreCase("singular") && 
				givenTense.equalsIgnoreCase("presente") && 
				givenPerson.equalsIgnoreCase("third") )
			flexedLex = "hay";
		else {

			List<String> entry = fetchEntryFromList(verbStem , listOfVeryIrregularVerbs);

			if (entry!=null) //the stem was found and therefore we have a record corresponding to the entry. 
				{

				// Records are read by fixed position, six forms per tense: 1–6 present, 7–12
				// imperfect, 14–19 simple perfect, 20–25 and 26–31 the two subjunctives, 32–37
				// future, 38–43 conditional. The participle is at 13, the two imperatives at 44–45
				// and the gerund at 46, so a record needs at least 47 items. The end index of
				// subList is exclusive.
				if (givenTense.equalsIgnoreCase("presente"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(1, 7));
				if (givenTense.equalsIgnoreCase("ptoImperfecto"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(7, 13));
				if (givenTense.equalsIgnoreCase("ptoPerfectoSimple"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(14, 20));
				if (givenTense.equalsIgnoreCase("presenteSubjuntivo"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(20, 26));
				if (givenTense.equalsIgnoreCase("imperfectoSubjuntivo"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(26, 32));
				if (givenTense.equalsIgnoreCase("futuro"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(32, 38));
				if (givenTense.equalsIgnoreCase("condicional"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(38, 44));
				// Only two imperative forms are stored. They go into slots 1 and 4 of a six-slot
				// list padded with "-", which matches the shape assignSuffixes gets for the other
				// tenses.
				if (givenTense.equalsIgnoreCase("imperativo")){
					List<String> imperatives = new LinkedList<String>();
					imperatives.add("-");
					imperatives.add(entry.get(44));
					imperatives.add("-");
					imperatives.add("-");
					imperatives.add(entry.get(45));
					imperatives.add("-");
					flexedLex = assignSuffixes(givenPerson, givenNumber, imperatives);
				}
				if (givenTense.equalsIgnoreCase("participio"))
					flexedLex = entry.get(13);
				if (givenTense.equalsIgnoreCase("gerundio"))
					flexedLex = entry.get(46);

			}
		}
		return flexedLex;
	}

	
}
