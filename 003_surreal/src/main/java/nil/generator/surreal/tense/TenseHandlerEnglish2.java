/*
 * Supplies the English settings for the table-driven compound tense handling in
 * GenericTenseHandler2. The constructor loads the English tense table. The overrides pick "will"
 * and the infinitive for the future, and "have" and the past participle for any other compound
 * tense. processAction repeats the base procedure but also accepts the negated pattern "aux neg
 * v", whose agreement features are read from the existing aux and whose pattern is kept.
 */
package nil.generator.surreal.tense;

import java.util.List;

import nil.generator.surreal.exceptions.TenseUnknownException;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;

public class TenseHandlerEnglish2 extends GenericTenseHandler2 {

	public TenseHandlerEnglish2()
	{
		super();
		// The table has to be loaded here because processAction looks every tense up in it; the
		// path is resolved from the class path root.
		listOfTensePatterns = loadTensePatterns("resources/tense/English/tenses.txt");
		
	}
	
	/**
	 * Only future maps to the infinitive; every other compound tense gives the main verb the past
	 * participle.
	 */
	protected String defaultValueForTenseInCompounds(String tense)
	{
		String tenseForVerb = "pastParticiple";
		if (tense.equalsIgnoreCase("future"))
			tenseForVerb = "infinitive";
		return tenseForVerb;
	}

	@Override
	protected boolean isInfinitive(String tenseName) {
		return tenseName.equalsIgnoreCase("infinitive");
	}


	@Override
	protected String whichAuxiliaryVerbToUse(String verb, String tense) {
		String aux = "have";
		if (tense.equalsIgnoreCase("future"))
			aux = "will";
		return aux;
	}
	
	
	/**
	 *  <p>For English compound tenses, the procedure creates a new pattern with an auxiliary verb
	 *  ("will" for the future, "have" otherwise), except for "aux neg v", which already has one.<br>
	 *  Tense, number and person are read from the aux for "aux neg v" and from the main verb otherwise.</p>
	 */
	public GenericFD processAction(GenericFD actionFeatures)
	{
		
		boolean trace = false;
		
		if (trace)
		{
			System.out.println("Processing action:");
			System.out.println(actionFeatures);
		}
		
		GenericFD tenseProcessedFD = actionFeatures;
		String pattern = FDManipulator.getPattern(actionFeatures);

		
		
		
		String actualVerb = FDManipulator.getFeature("v lex",actionFeatures);
		String tense = "<Tense not found>";
		String number = "<Number not found>";
		String person = "<Person not found>";
		

		// For "aux neg v" the aux slot already holds the agreement features, so tense, number and
		// person are taken from it.
		if (pattern.equalsIgnoreCase("aux neg v"))
		{
			tense = FDManipulator.getFeature("aux tense",actionFeatures);
			if (!tense.equalsIgnoreCase("infinitive"))
			{
				number = FDManipulator.getFeature("aux number",actionFeatures);
				person = FDManipulator.getFeature("aux person",actionFeatures);
			}
		}
		else
		{
			tense = FDManipulator.getFeature("v tense",actionFeatures);			
			if (!tense.equalsIgnoreCase("infinitive"))
			{
				number = FDManipulator.getFeature("v number",actionFeatures);
				person = FDManipulator.getFeature("v person",actionFeatures);
			}
		}
		
		
		if (trace)
		{
			System.out.println("Identified features:");
			System.out.println(actualVerb);
			System.out.println(pattern);
			System.out.println(tense);
			System.out.println(number);
			System.out.println(person);
		}



		
		
		
		
		// As in the base class, an unknown tense is only printed, and the fd is then returned
		// without tense changes.
		List<String> tenseEntry = fetchEntryFromList(tense,listOfTensePatterns);
		
		if (tenseEntry==null)
		{
			try
			{
				throw new TenseUnknownException();
			} 
			catch (TenseUnknownException e) 
			{
				System.out.println("*******   Verb comes with a tense name that can not be identified as valid! Check spelling of tenses in input.  *******");
				e.printStackTrace();
				System.out.print("*******   Problematic tense is: ");
				System.out.print(tense);
				System.out.println("                                   *******");
				e.printStackTrace();
			}
		}		
		
		
		
		
		
				
				if (tenseEntry != null && tenseIsCompound(tense,tenseEntry))
				{
					GenericFD newPattern = null;
					if (pattern.equalsIgnoreCase("v"))
						newPattern = FDFactory.getStringFD("aux v");
	    			if (pattern.equalsIgnoreCase("emphatic-pronoun v"))
	    				newPattern = FDFactory.getStringFD("emphatic-pronoun aux v");

					// A negated pattern keeps its shape because it already has an aux slot; only
					// the aux contents are replaced below.
					if (!pattern.equalsIgnoreCase("aux neg v"))
					{
	    				if (trace)
	    				{
	    					System.out.println("Built new pattern:");
	        				System.out.println(newPattern);
	    				}
	    				
	    				tenseProcessedFD.replaceValue("pattern",newPattern);
	    				
	    				
	    				if (trace)
	    				{
	    					System.out.println("Replaced new pattern in fd:");
	        				System.out.println(tenseProcessedFD);
	    				}				
	    			}

					// Example: pattern "v" with v tense future, number singular and person third,
					// where the future entry is marked "yes", gives pattern "aux v", an aux "will"
					// in the tense from the entry's third token with singular and third, and a
					// main verb set to infinitive, first, masculine, singular.
					GenericFD newAux = buildAuxiliaryVerb(whichAuxiliaryVerbToUse(actualVerb,tense),tenseEntry.get(2),number,person);
    				if (trace)
    				{
    					System.out.println("Built new aux:");
    					System.out.println(newAux);
    				}

    				tenseProcessedFD.replaceValue("aux",newAux);


    				
    				if (trace)
    				{
    					System.out.println("Replaced new aux in fd:");
        				System.out.println(tenseProcessedFD);
    				}				

    				
    				FDManipulator.replaceValues(tenseProcessedFD,"v tense",defaultValueForTenseInCompounds(tense));
    				FDManipulator.replaceValues(tenseProcessedFD,"v person",defaultValueForPersonInCompounds());
    				FDManipulator.replaceValues(tenseProcessedFD,"v gender",defaultValueForGenderInCompounds());
    				FDManipulator.replaceValues(tenseProcessedFD,"v number",defaultValueForNumberInCompounds(actualVerb, number));
    				
    				if (trace)
    				{
    					System.out.println("Replaced v features in fd:");
        				System.out.println(tenseProcessedFD);
    				}
				}
				return tenseProcessedFD;
	}
	
}
