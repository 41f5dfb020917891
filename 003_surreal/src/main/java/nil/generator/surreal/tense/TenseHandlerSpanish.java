package nil.generator.surreal.tense;

import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/**
 * Rewrites compound Spanish tenses into a "haber" auxiliary plus participle. Other tenses are
 * returned as they are.
 */
public class TenseHandlerSpanish extends GenericTenseHandler {

	public TenseHandlerSpanish () {
		// Invoke the ancestor....
		super();
	}


	/**
		Identify tenses which are compound
		@param tenseName Name of a tense
		@return boolean Boolean true or false to indicate of tense is compound
	*/
	public boolean tenseIsCompound (String tenseName) {
		// The six names are compared ignoring case. Unknown names give false, and null throws
		// NullPointerException.
		boolean isCompound =  false;
		if (tenseName.equalsIgnoreCase("ptoPerfecto"))  {isCompound = true;}
		if (tenseName.equalsIgnoreCase("ptoPluscuamperfecto")) {isCompound = true;}
		if (tenseName.equalsIgnoreCase("futuroPerfecto"))  {isCompound = true;}
		if (tenseName.equalsIgnoreCase("condicionalPerfecto"))  {isCompound = true;}
		if (tenseName.equalsIgnoreCase("ptoPerfectoSubjuntivo"))  {isCompound = true;}
		if (tenseName.equalsIgnoreCase("ptoPluscuamperfectoSubjuntivo"))  {isCompound = true;}
		return isCompound;
	}


	/**
	*  Build a descriptor for an auxiliary verb.  This routine basically builds
	*  a  descriptor in list format showing the essential info required to render
	*  an auxiliary verb.
	*
	*  @param auxiliaryVerb Spanish verb to use as an auxiliary verb
	*  @param tenseForAuxiliary The tense of the auxiliary verb
	*  @param number The number of the verb
	*  @param person The person of the verb
	*  @return Feature descriptor for the auxiliary verb
	*/
	public GenericFD buildAuxiliaryVerb (String auxiliaryVerb, String tenseForAuxiliary, String number, String person) {
		// Builds a list descriptor with cat, lex, tense, number and person. Arguments are stored
		// without checking.
		TableFD newAux = FDFactory.getListFD();
		newAux.add(FDManipulator.buildEntry("cat","verb"));
		newAux.add(FDManipulator.buildEntry("lex",auxiliaryVerb));
		newAux.add(FDManipulator.buildEntry("tense",tenseForAuxiliary));
		newAux.add(FDManipulator.buildEntry("number",number));
		newAux.add(FDManipulator.buildEntry("person",person));
		return newAux;
	}



	/**
	 *  Process an "action" plan which contains tense features.
	 *
	 *  This routine will interpret the tense feature
	 *  which may be "compound", and process it appropriately.
	 *
	 *  <p>
	 *  All this routine does is check the "pattern" feature and the "v tense"
	 *  feature.
	 *
	 *  <p>
	 *  It checks the "tense" inside of "v" to see if it's compound.
	 *  If it IS compound, it does some work.
	 *  <p>
	 *  First, if the pattern is "v" or "emphatic-pronoun v", it is replaced with
	 *  either "aux v" or "emphatic-pronoun aux v".  If the tense is not compound, the
	 *  "action" is left as it was originally.
	 *
	 *  <p>
	 *  Second, the "aux" value is built with the proper aux values.
	 *
	 *  <p>
	 *  Finally, the action tense is changed to "participio" with appropriate person,
	 *  gender and number.
	 *
	 *
	 * 	@param actionFeatures
	 *	@return GenericFD The updated feature descriptor for the action.
	 */
	@Override
	public GenericFD processAction (GenericFD actionFeatures) {
		boolean trace = false;
		if (trace) {
			System.out.println("Processing action:");
			System.out.println(actionFeatures);
		}
		// No copy is made. The caller's descriptor is the one that gets modified and returned.
		GenericFD tenseProcessedFD = actionFeatures;
		String pattern = FDManipulator.getPattern(actionFeatures);
		// A null "v tense" would throw at the next comparison, so callers must supply it.
		String tense = FDManipulator.getFeature("v tense",actionFeatures);
		String number = "<Number not found>";
		String person = "<Person not found>";
		// Infinitives keep the placeholder strings. Since "infinitivo" is not compound, those
		// placeholders are never used to build an auxiliary.
		if (!tense.equalsIgnoreCase("infinitivo")) {
			number = FDManipulator.getFeature("v number",actionFeatures);
			person = FDManipulator.getFeature("v person",actionFeatures);
		}
		if (trace) {
			System.out.println("Identified features:");
			System.out.println(pattern);
			System.out.println(tense);
			System.out.println(number);
			System.out.println(person);
		}
		if (this.tenseIsCompound(tense)) {
			// Replace the pattern
			GenericFD newPattern = null;
			// Other patterns leave newPattern null, and replaceValue receives that null.
			if (pattern.equalsIgnoreCase("v"))  {
				newPattern = FDFactory.getStringFD("aux v");
			}
			if (pattern.equalsIgnoreCase("emphatic-pronoun v")) {
				newPattern = FDFactory.getStringFD("emphatic-pronoun aux v");
			}
			if (trace) {
				System.out.println("Built new pattern:");
				System.out.println(newPattern);
			}
			tenseProcessedFD.replaceValue("pattern",newPattern);
			if (trace) {
				System.out.println("Replaced new pattern in fd:");
				System.out.println(tenseProcessedFD);
			}
			// Replace the auxiliary
			GenericFD newAux = null;
			// The auxiliary's tense comes from the compound tense, for example ptoPluscuamperfecto
			// gives haber in ptoImperfecto. It uses the subject's number and person captured
			// before they are overwritten.
			if (tense.equalsIgnoreCase("ptoPerfecto")) {
				newAux = this.buildAuxiliaryVerb("haber", "presente",number,person);
			}
			if (tense.equalsIgnoreCase("ptoPluscuamperfecto")) {
				newAux = this.buildAuxiliaryVerb("haber","ptoImperfecto",number,person);
			}
			if (tense.equalsIgnoreCase("futuroPerfecto")) {
				newAux = this.buildAuxiliaryVerb("haber","futuro",number,person);
			}
			if (tense.equalsIgnoreCase("condicionalPerfecto")) {
				newAux = this.buildAuxiliaryVerb("haber","condicional",number,person);
			}
			if (tense.equalsIgnoreCase("ptoPerfectoSubjuntivo")) {
				newAux = this.buildAuxiliaryVerb("haber","presenteSubjuntivo",number,person);
			}
			if (tense.equalsIgnoreCase("ptoPluscuamperfectoSubjuntivo")) {
				newAux = this.buildAuxiliaryVerb("haber","imperfectoSubjuntivo",number,person);
			}
			if (trace) {
				System.out.println("Built new aux:");
				System.out.println(newAux);
			}
			tenseProcessedFD.replaceValue("aux",newAux);
			if (trace) {
				System.out.println("Replaced new aux in fd:");
				System.out.println(tenseProcessedFD);
			}
			// Patch the tense decriptions:
			FDManipulator.replaceValues(tenseProcessedFD,"v tense","participio");
			FDManipulator.replaceValues(tenseProcessedFD,"v person","first");
			FDManipulator.replaceValues(tenseProcessedFD,"v gender","masculine");
			FDManipulator.replaceValues(tenseProcessedFD,"v number","singular");
			if (trace) {
				System.out.println("Replaced v features in fd:");
				System.out.println(tenseProcessedFD);
			}
		}
	return tenseProcessedFD;
	}


}
