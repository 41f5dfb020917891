/*
 * Builds concrete FDs through static methods, so callers deal only with the TableFD, EntryFD,
 * DefinedEntryFD and AtomFD interfaces and not the classes in the types package. Pair builders
 * that take a plain string wrap it as a string FD first, and getAltWaitFD composes lists and pairs
 * into a nested alt-wait structure.
 */
package nil.generator.surreal.fds;

import nil.generator.surreal.types.DefAlt;
import nil.generator.surreal.types.DefConj;
import nil.generator.surreal.types.ListFunctionalDescription;
import nil.generator.surreal.types.PairFunctionalDescription;
import nil.generator.surreal.types.StringFunctionalDescription;

public class FDFactory {
	public static TableFD getListFD() {
		return new ListFunctionalDescription();
	}

	public static EntryFD getPairFD() {
		return new PairFunctionalDescription();
	}

	/**
	 * The value string is wrapped as a string FD, so the pair's value is an atom.
	 */
	public static EntryFD getPairFD(String at, String val) {
		return new PairFunctionalDescription(at, getStringFD(val));
	}
	
	public static EntryFD getPairFD(String at, GenericFD val) {
		return new PairFunctionalDescription(at, val);
	}
	
	public static DefinedEntryFD getDefAltFD(String nameGiven, GenericFD val) {
		return new DefAlt(nameGiven, val);
	}

	public static DefinedEntryFD getDefConjFD(String nameGiven, GenericFD val) {
		return new DefConj(nameGiven, val);
	}


	public static AtomFD getStringFD() {
		return new StringFunctionalDescription();
	}

	public static AtomFD getStringFD(String val) {
		return new StringFunctionalDescription(val);
	}

	/**
	 * For precondition "a" and path "b", the result pairs alt-wait with a list of two lists: one
	 * holding precondition "{a}" and otra "cosa", the other holding path "{b}" and otra "cosa".
	 */
	public static EntryFD getAltWaitFD(String precondition,
			String path2desiredValue) {
		TableFD structure = FDFactory.getListFD();

		TableFD preconditions = FDFactory.getListFD();
		EntryFD preconditionFD = FDFactory.getPairFD("precondition", "{"
				+ precondition + "}");
		preconditions.add(preconditionFD);
		EntryFD preconditionFD2 = FDFactory.getPairFD("otra", "cosa");
		preconditions.add(preconditionFD2);
		structure.add(preconditions);

		TableFD desiredValueFD = FDFactory.getListFD();
		EntryFD path2desiredValueFD = FDFactory.getPairFD("path", "{"
				+ path2desiredValue + "}");
		desiredValueFD.add(path2desiredValueFD);
		// The same otra pair instance that went into the preconditions list is added here too.
		desiredValueFD.add(preconditionFD2);
		structure.add(desiredValueFD);

		EntryFD result = new PairFunctionalDescription("alt-wait", structure);

		return result;
	}
}
