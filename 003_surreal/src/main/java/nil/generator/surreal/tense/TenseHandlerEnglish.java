/*
 * Handles English tense for the GenericTenseHandler walk, with only the pastPerfect tense
 * hard-coded. processAction reads tense, number and person, then for pastPerfect adds a "have"
 * auxiliary in the past carrying the subject's number and person and resets the main verb to a
 * past form in first person singular. Other tenses pass through unchanged.
 */
package nil.generator.surreal.tense;

import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

public class TenseHandlerEnglish extends GenericTenseHandler {

	
	/**
	 *  <p>For the past perfect, English needs an auxiliary verb ("have" in the past) together with the main verb.<br>
	 *  The pattern "v" becomes "aux v"; tense, number and person are read from the aux for "aux neg v"
	 *  and from the main verb otherwise.</p>
	 */
	public GenericFD processAction(GenericFD actionFeatures)
	{
		// Same reference as the argument, so the fd that is returned is the one passed in.
		GenericFD tenseProcessedFD = actionFeatures;
		String pattern = FDManipulator.getPattern(actionFeatures);
		

		String tense = "<Tense not found>";
		String number = "<Number not found>";
		String person = "<Person not found>";

		// In "aux neg v" an aux is already present and carries the agreement, so the features are
		// read from it instead of from v.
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
				
		
		// Example: pattern "v" with v tense pastPerfect, number plural and person third becomes
		// "aux v", with aux have, past, plural, third, and v tense past, person first, number
		// singular.
		if (tense.equalsIgnoreCase("pastPerfect"))
		{
			if (pattern.equalsIgnoreCase("v"))
			{
				GenericFD newPattern = FDFactory.getStringFD("aux v");
				tenseProcessedFD.replaceValue("pattern",newPattern);
			}
            
			
			TableFD newAux = FDFactory.getListFD();
			newAux.add(FDManipulator.buildEntry("cat","verb"));
			newAux.add(FDManipulator.buildEntry("lex","have"));
			newAux.add(FDManipulator.buildEntry("tense","past"));
			newAux.add(FDManipulator.buildEntry("number",number));
			newAux.add(FDManipulator.buildEntry("person",person));
			tenseProcessedFD.replaceValue("aux",newAux);
			
			FDManipulator.replaceValues(tenseProcessedFD,"v tense","past");
			FDManipulator.replaceValues(tenseProcessedFD,"v person","first");
			// Only for the pattern "v" is the v number replaced; for any other pattern the number
			// entry is added to v through enrich instead.
			if (pattern.equalsIgnoreCase("v"))
			{
				FDManipulator.replaceValues(tenseProcessedFD,"v number","singular");
			}			
			else
			{
				tenseProcessedFD.enrich("v",FDManipulator.buildEntry("number","singular"));
			}
		}

		return tenseProcessedFD;
	}
}
