/*
 * Supplies the Portuguese data and answers for the methods this class overrides from
 * MorphUseRomance. The constructor loads Portuguese tables and reuses several Spanish resource
 * files. The overrides give tense-name tests, the conjugation class by infinitive ending, form
 * indices for formal second person, and lookups for very irregular verbs. flexIrregularVerb picks
 * fixed positions or six-form slices from a verb's paradigm line and passes the slices, with
 * person and number, to assignSuffixes.
 */
package nil.morphology;

import java.util.LinkedList;
import java.util.List;

/**
 * <p> This class is the interface to morphology tables for the Portuguese language.
   It bundles together a number of bits and pieces for Portuguese morphology, morphological HashMaps around as appropriate.
 */
public class MorphUsePortuguese extends MorphUseRomance {
	
	public MorphUsePortuguese(){
		determinerTable = loadGenericTable("resources/Portuguese/determiners.txt");

		personalPronounTable = loadGenericTable("resources/Portuguese/personalPronouns.txt");
		personalPronounGenitiveTable = loadGenericTable("resources/Portuguese/personalPronounsGenitive.txt");
		demonstrativeTable = loadGenericTable("resources/Spanish/demonstratives.txt");	//como esta en espanhol
		demonstrativePronounTable=loadGenericTable("resources/Spanish/demonstrativePronouns.txt");	 //como esta en espanhol
		possessiveAdjectiveTable = loadGenericTable("resources/Portuguese/possessiveAdjectives.txt");

		
		// Noun suffixes, noun flexions and adjective flexions also come from the Spanish resource
		// folder, with the adjective list read from nounFlexions2.txt.
		listOfNounSuffixes = loadIrregular("resources/Spanish/nounSuffixes.txt");
		listOfNounFlexions = loadIrregular("resources/Spanish/nounFlexions.txt");
		listOfAdjectiveFlexions = loadIrregular("resources/Spanish/nounFlexions2.txt");
		verbSuffixTable = loadVerbSuffixTable("resources/Portuguese/verbSuffixes.txt");
		listOfVeryIrregularVerbs = loadIrregular("resources/Portuguese/verbosMuyIrregulares0.txt");				

		

	}
	
	@Override
	public String defaultFlexionToUseForNouns(){
		return "osas";
	}
	
	
	@Override
	public int whichFormToUseForSecondFormalSingular(){
		// Unlike in the French class, formal singular and formal plural return different form
		// indices here, 2 and 5.
		return 2;
	}
	
	
	@Override
	public int whichFormToUseForSecondFormalPlural(){
		return 5;
		}
	
	
	@Override
	public int identifyConjugationOfVerb(String verb){
	// Endings are tested in the order ar, er, ir, giving 1, 2 and 3; any other ending, such as
	// pôr, gives 0.
	int conjugacion = 0;		
		
		if (verb.endsWith("ar")){
			conjugacion = 1;
	}
		else 	if (verb.endsWith("er")){
			conjugacion = 2;
	}
		else if (verb.endsWith("ir")){
		conjugacion = 3;
		}
	
	
	return conjugacion;

		
	}
	

	
	@Override
	public String flexIrregularVerb(String verbStem, String givenNumber, String givenTense, String givenPerson, String givenExistential){
		String flexedLex = "<could not flex very irregular verb>";
		// The existential third person singular presente returns a fixed form at once, without
		// reading the paradigm list.
		if ((givenExistential.equalsIgnoreCase("existential"))&&(givenNumber.equalsIgnoreCase("singular"))&&(givenTense.equalsIgnoreCase("presente"))&&(givenPerson.equalsIgnoreCase("third"))){
			flexedLex = "há";
		}

else{
		// Entry layout: 0 infinitive, 1 to 6 presente, 7 to 12 ptoImperfecto, 13 participio, 14 to
		// 19 ptoPerfectoSimple, then six-form blocks for presenteSubjuntivo, imperfectoSubjuntivo,
		// futuro and condicional up to 43, 44 and 45 imperative, and 46 gerundio, so each line
		// needs at least 47 tokens.
		List<String> entry = fetchEntryFromList(verbStem, listOfVeryIrregularVerbs);
		
		if (entry!=null){
			if (givenTense.equalsIgnoreCase("presente")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(1, 7));
			}
						
			if (givenTense.equalsIgnoreCase("ptoImperfecto")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(7, 13));
			}
			if (givenTense.equalsIgnoreCase("ptoPerfectoSimple")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(14, 20));
			}
			if (givenTense.equalsIgnoreCase("presenteSubjuntivo")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(20, 26));
			}
			if (givenTense.equalsIgnoreCase("imperfectoSubjuntivo")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(26, 32));
			}
			if (givenTense.equalsIgnoreCase("futuro")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(32, 38));
			}
			if (givenTense.equalsIgnoreCase("condicional")){
				flexedLex = assignSuffixes(givenPerson, givenNumber, entry.subList(38, 44));
			}
			
			if (givenTense.equalsIgnoreCase("imperativo")){
				// Only two imperative forms are stored, and they go into slots 1 and 4 of a
				// six-slot list padded with "-"; the French class stores three, in slots 1, 3 and
				// 4.
				List<String> imperatives = new LinkedList<String>();
				imperatives.add("-");		
				imperatives.add(entry.get(44));
				imperatives.add("-");
				imperatives.add("-");
				imperatives.add(entry.get(45));
				imperatives.add("-");
				flexedLex = assignSuffixes(givenPerson, givenNumber, imperatives);
			}
						
			
			// Participle and gerund are matched by name here rather than through isPastParticiple
			// and isGerund, although those test the same names.
			if (givenTense.equalsIgnoreCase("participio")){
				flexedLex = entry.get(13);
			}
			if (givenTense.equalsIgnoreCase("gerundio")){
				flexedLex = entry.get(46);
			}
			
		}
		
	}
	return flexedLex;
	
	}

	
	
	@Override
	protected boolean isInfinitive(String tenseName) {
		return(tenseName.equalsIgnoreCase("infinitivo"));
	}

	
	@Override
	protected boolean isPastParticiple (String tenseName) {
		return (tenseName.equalsIgnoreCase("participio")); 

	}


	@Override
	protected boolean isGerund(String tenseName) {
		return (tenseName.equalsIgnoreCase("gerundio")); 

		
	}

	
}
