/*
 * Supplies the French data and answers for the methods this class overrides from MorphUseRomance.
 * The constructor fills the inherited tables and lists from French resource files. The overrides
 * give tense-name tests, the conjugation class, form indices for formal second person, and lookups
 * for very irregular verbs. flexIrregularVerb cuts six-form blocks at fixed positions from a
 * verb's paradigm line and hands them, with person and number, to assignSuffixes.
 */
package nil.morphology;

import java.util.LinkedList;
import java.util.List;

/**
 * <p> This class is the interface to morphology tables for the French language.
   It bundles together a number of bits and pieces for French morphology, morphological HashMaps around as appropriate.
 */
public class MorphUseFrench extends MorphUseRomance {

	
	
	public MorphUseFrench(){
		determinerTable = loadGenericTable("resources/French/determiners.txt");
		
		personalPronounTable = loadGenericTable("resources/French/personalPronouns.txt");
		personalPronounGenitiveTable = loadGenericTable("resources/French/personalPronounsGenitive.txt");
		demonstrativeTable = loadGenericTable("resources/French/demonstratives.txt");
		demonstrativePronounTable=loadGenericTable("resources/French/demonstrativePronouns.txt");
		possessiveAdjectiveTable = loadGenericTable("resources/French/possessiveAdjectives.txt");
		
		// Noun and adjective data are loaded as token lists rather than keyed tables, while the
		// verb suffixes go through their own loader.
		listOfNounSuffixes = loadIrregular("resources/French/nounSuffixes.txt");
		listOfNounFlexions = loadIrregular("resources/French/nounFlexions.txt");
		listOfAdjectiveFlexions = loadIrregular("resources/French/adjectiveFlexions.txt");
		verbSuffixTable = loadVerbSuffixTable("resources/French/verbSuffixes.txt");
		listOfVeryIrregularVerbs = loadIrregular("resources/French/verbosMuyIrregulares0.txt");				

		
	}

	
	@Override
	public String defaultFlexionToUseForNouns(){
		return "s"; //=plural
	}
	
	
	@Override
	public int whichFormToUseForSecondFormalSingular(){
		// Both formal second person methods return 4, so formal singular and formal plural resolve
		// to the same form index.
		return 4;
	}
	
	
	@Override
	public int whichFormToUseForSecondFormalPlural(){
		return 4;
		
	}
	
	
	@Override
	public int identifyConjugationOfVerb(String verb){
	// A verb ending in er gives 1 and one ending in ir gives 2; any other ending, such as re,
	// gives 0.
	int conjugacion = 0;		
		
	
		if (verb.endsWith("er")){
			conjugacion = 1;
	}
			
	if (verb.endsWith("ir")){
		conjugacion = 2;
		}
	
	
	return conjugacion;

		
	}
	
	
	
	
	@Override
	public String flexIrregularVerb(String verbStem, String givenNumber, String givenTense, String givenPerson, String givenExistential){
		String flexedLex = "<could not flex very irregular verb>";
		// The existential case is caught before the lookup and yields a fixed form; note that it
		// tests the tense name presente, not indicatifPrésent.
		if ((givenExistential.equalsIgnoreCase("existential"))&&(givenNumber.equalsIgnoreCase("singular"))&&(givenTense.equalsIgnoreCase("presente"))&&(givenPerson.equalsIgnoreCase("third"))){
			flexedLex = "a";
		}

else{
		// Entry layout: 0 infinitive, 1 to 6 indicatif présent, 7 to 12 imparfait, 13 past
		// participle, 14 to 19 passé simple, then six-form blocks for subjonctif présent,
		// subjonctif imparfait, futur and conditionnel up to 43, 44 to 46 imperative, and 47
		// participe présent. subList ends are exclusive, so each slice holds six items.
		List<String> entry = fetchEntryFromList(verbStem, listOfVeryIrregularVerbs);
		
		if (entry!=null){
			if (givenTense.equalsIgnoreCase("indicatifPrésent")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(1, 7));
			}
						
			if (givenTense.equalsIgnoreCase("indicatifImparfait")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(7, 13));
			}
				
			if (isPastParticiple(givenTense)){
				flexedLex = entry.get(13);
			}
			
			if (givenTense.equalsIgnoreCase("indicatifPasséSimple")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(14, 20));
			}
			if (givenTense.equalsIgnoreCase("subjonctifPrésent")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(20, 26));
			}
			if (givenTense.equalsIgnoreCase("subjonctifImparfait")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(26, 32));
			}
			if (givenTense.equalsIgnoreCase("indicatifFutur")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(32, 38));
			}
			if (givenTense.equalsIgnoreCase("indicatifConditionnel")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(38, 44));
			}
			
			if (givenTense.equalsIgnoreCase("impératif")){
				// The three imperative forms go into slots 1, 3 and 4 of a six-slot list padded
				// with "-", matching the slot positions of the six-form slices used for the other
				// tenses.
				List<String> imperatives = new LinkedList<String>();
				imperatives.add("-");		
				imperatives.add(entry.get(44));
				imperatives.add("-");
				imperatives.add(entry.get(45));
				imperatives.add(entry.get(46));
				imperatives.add("-");
				flexedLex = assignSuffixes(givenPerson, givenNumber, imperatives);
			}
			
			if (isGerund(givenTense)){
				flexedLex = entry.get(47);
			}
			
		}
		
	}
	return flexedLex;
	
	}

	
	
	@Override
	protected boolean isInfinitive(String tenseName) {
		return(tenseName.equalsIgnoreCase("infinitif"));
	}

	
	@Override
	protected boolean isPastParticiple (String tenseName) {
		// This also accepts participio, the name the Portuguese class uses, and isGerund likewise
		// accepts gerundio.
		return (tenseName.equalsIgnoreCase("participePassé") || tenseName.equalsIgnoreCase("participio")); 

	}


	@Override
	protected boolean isGerund(String tenseName) {
		return (tenseName.equalsIgnoreCase("participePrésent") || tenseName.equalsIgnoreCase("gerundio")); 

		
	}
	
}
