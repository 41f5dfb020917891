package nil.generator.surreal.fds;

import nil.generator.surreal.FD;

/*
 * FDManipulators are things that know what to do with FDs in a way that is far outside
 * the set of things that PairFDs know how to do normally.
 */
public class  FDManipulator {
	/**
	 * The value found for the feature must be an atom, or the cast fails.
	 */
	public static String getFeature(String feature, GenericFD fd) {

		GenericFD featureFD = fd.findValue(feature);
		return ((AtomFD) featureFD).getValue();
	}

	/**
	 * Flattens a chain of pairs under "pattern" into blank-separated attributes, ending with the
	 * final atom. For example, subj -> verb -> "obj" gives "subj verb obj".
	 */
	public static String getPattern(GenericFD fd) {
		GenericFD patternFD = fd.findValue("pattern");

		StringBuffer out = new StringBuffer();
		while (!patternFD.isValue()) {
			EntryFD nextStage = (EntryFD) patternFD;
			out.append(nextStage.getAttribute());
			out.append(" ");
			patternFD = nextStage.getValue();

		}
		out.append(((AtomFD) patternFD).getValue());

		return out.toString();
	}

	public static EntryFD buildEntry(String attribute, String value) {

		return FDFactory.getPairFD(attribute, FDFactory.getStringFD(value));
	}

	public static void replaceValues(GenericFD actionFeatures, String path,
			String value) {

		actionFeatures.replaceValue(path, FDFactory.getStringFD(value));
	}
	
	public static String getCat(FD data)
	{
		// Callers get this placeholder text instead of null when there is no "cat" attribute.
		String cat = "<No cat found in FD>";
		if (data.haveAttribute("cat")) {
			cat = ((AtomFD) data.getValueFor("cat")).getValue();
		}
		return cat;
	}
}
