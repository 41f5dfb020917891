package nil.generator.surreal.unifiers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.Unifier;
import nil.generator.surreal.exceptions.NoRuleForCatException;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.properties.SurRealProperties;
import nil.generator.surreal.resources.HashMapGrammar;

/**
 * This unifier takes a term and attempts to unify it against a FD grammar entry.
 * 
 * Unify basically involves an input and a "grammar" entry. The "grammar" terms can be:
 * 
 * 1. PAIR: the pair is unified with the matching input feature, or added to the result.
 * 2. ATOMIC VALUE: nil accepts any input, none accepts only nil or none,
 *    any other value must match the input value.
 * 3. LIST: every pair of the list is unified in turn.
 * 4. ALT - alternatives value.
 * 5. ALT-WAIT value: alternatives that are only tried once their preconditions have values.
 * 
 * An input value of none is never unified any further.
 * 
 * On the use here of cset, pattern and alt-wait entries:
 * 
 * When a unified structure has a "cset" (constituency set) entry, the constituents
 * named in it are unified again, one after the other.
 * "pattern", "cset" and "alt-wait" entries that are already in the input are left
 * as they are.
 */
public class Unifier22 implements Unifier {
	GenericFD totalFD; // the total unified FD
	public HashMapGrammar grammarEntries;
	/** the paths of the alt-wait entries that are frozen, waiting for their preconditions */
	List<String> pathWaitingList = new LinkedList<>();

	/** clears the totalFD register
	 */
	public void clearTotalFD() {
		this.totalFD = null;
	}

	/** returns the result of the unification
	 * @return the result of unification
	 */
	public GenericFD getTotalFD() {
		return this.totalFD;
	}

	
	/* (non-Javadoc)
	 * @see nil.generator.surreal.Unifier#setGrammar(nil.generator.surreal.FD)
	 */
	@Override
	public void setGrammar(FD g) {
		grammarEntries = new HashMapGrammar(g);
	}

	/* (non-Javadoc)
	 * @see nil.generator.surreal.Unifier#unify(nil.generator.surreal.FD)
	 */
	@Override
	public FD unify(FD input) {
		// The result is the input object itself as changed by unification, or null on failure.
		this.totalFD = (GenericFD) input;
		boolean success = unify(input, "");
		if (!success)
			return null;
		else
			return totalFD;
	}


	/**
	 * full unification facade method
	 * 
	 * @param input
	 *            the pair to be unified
	 * @param path
	 *            initial path for unification
	 * @return true if unified successfully, false otherwise
	 */
	public boolean unify(FD input, String path) {

		// print the alt-wait entries that are still frozen
		checkWaitingList();

		// An alt-wait input is left frozen and counts as success.
		boolean success = true;

		// alt-wait entries stay frozen and are not unified here
		if (!isAltWait((GenericFD) input))
			success = unify2(input, path);
		return success;
	}

	/**
	 * Unifies the input with the grammar entry for its category; a none value
	 * is simply placed at the path.
	 * 
	 * @param input
	 * @param path
	 * @return true if unified successfully, false otherwise
	 */
	public boolean unify2(FD input, String path) {
		boolean success;
		success = true;

		if (input.isValue()) {
			AtomFD valueInput = (AtomFD) input;
			// A value input other than none is left unchanged and still counts as success.
			if (valueInput.getValue().equalsIgnoreCase("none"))
				totalFD.replaceValue(path, (GenericFD) input);
		} else {
			// unify the input with the gramar entry for its category
			String catOfInput = grammarEntries.getCatForFD(input);
			FD matchingGrammarEntry;
						
			GenericFD applicableGrammarEntry;

			try {
				// A category with no grammar rule makes unification fail instead of throwing.
				matchingGrammarEntry = (FD) grammarEntries.get(catOfInput);
				applicableGrammarEntry = (GenericFD) matchingGrammarEntry;
				success = unify((GenericFD) input, applicableGrammarEntry, path);

			} catch (NoRuleForCatException e) {
				e.printStackTrace();
				success = false;
			}
		}
		return success;
	}

	/**
	 * The gramar rules are applied to the Feature Structures mapped in the
	 * path strings, performing successive replacements.
	 * 
	 * @param input
	 * @param grammar
	 * @param path
	 * @return true if unified successfully, false otherwise
	 */
	public boolean unify(GenericFD input, GenericFD grammar, String path) {

		// totalFD is null only after clearTotalFD. In that case this input becomes the root that
		// all paths refer to.
		if (totalFD == null) {
			this.totalFD = input;
			System.out.println("++++ Making total FD: " + input);
		}

		boolean success = true;

		// alt-wait entries stay frozen and are not unified here
		if (!isAltWait(input))
			success = unify2(input, grammar, path);
		return success;
	}

	/**
	 * Graph-unifies the input with the grammar and, if the result has a cset,
	 * unifies its constituents again.
	 * 
	 * @param input
	 * @param grammar
	 * @param path
	 * @return true if unified successfully, false otherwise
	 */
	public boolean unify2(GenericFD input, GenericFD grammar, String path) {
		boolean success;
		success = true;
		success = graphUnify(input, grammar, path);

		// The cset is looked up on the unified structure rather than on the input, because the
		// grammar may have just added it.
		if (success && totalFD.findValue(path).haveAttribute("cset")) {
			success = recursivelyUnifyCsets(totalFD, grammar, path);
		}
		return success;
	}

	/**
	 * Re-unification: when a constituent is unified, elsewhere on the
	 * constituent set it may have been replaced. Each constituent named in the
	 * cset is taken from the structure and unified again at its own path,
	 * stopping at the first failure.
	 * 
	 * @param totalFD
	 * @param grammar
	 * @param path
	 * @return true if every constituent unified, false otherwise
	 */
	protected boolean recursivelyUnifyCsets(GenericFD totalFD, GenericFD grammar, String path) {
		// This parameter shadows the field. From here on it is the structure at path that holds
		// the cset, and each constituent name is looked up inside it.
		totalFD = totalFD.findValue(path); // the structure at path holds the cset
		GenericFD valueForCset = totalFD.getValueFor("cset");
		String constituentSet = makeCsetCanonical(valueForCset);
		StringTokenizer st = new StringTokenizer(constituentSet, " ");
		String nextConstituentsCat = null;
		GenericFD previousSubTree = null;
		GenericFD newSubTree = null;

		boolean fail = false;
		// Unifying stops at the first constituent that fails. Constituents already unified before
		// it keep their changes.
		while (st.hasMoreTokens() && !fail) {
			nextConstituentsCat = st.nextToken();
			previousSubTree = totalFD.findValue(nextConstituentsCat);
			// Each constituent gets the cset holder as its parent before it is unified.
			previousSubTree.setParent(totalFD);

			// The constituent's path is the parent path plus its name. For example, path "s" with
			// cset "np vp" unifies at "s np" and then at "s vp". Unifying goes back through the
			// category lookup in unify2(FD, String).
			fail = !unify(previousSubTree, path + " " + nextConstituentsCat);
		}
		return !fail;
	}

	/**
	 * handles the unification of features, based on their type FD = Feature
	 * Structure Resets totalFD in unsuccessful unifications.
	 * 
	 * @param input
	 *            the input feature structure
	 * @param grammar
	 *            the corresponding gramar entry
	 * @param path
	 *            the current path at the general FD where it unifies
	 * @return the result of unification
	 */
	protected boolean graphUnify(GenericFD input, GenericFD grammar, String path) {

		// The reference held here is put back in totalFD when any step fails, so a failed attempt,
		// such as one alternative in altUnify, leaves totalFD pointing at the structure it had on
		// entry.
		GenericFD totalFDbackup = totalFD;
		boolean success = true;
		if (SurRealProperties.showUnificationTrace()) {
			System.out.println("Graph Unify - Input is:\n" + input);
			System.out.println("Graph Unify - Grammar is:\n" + grammar);
		}

		boolean fail = false;
		// a none input is not unified any further
		if (!input.isValue() || !((AtomFD) input).getValue().equalsIgnoreCase("none")) {

			if (grammar.isValue()) {
				fail = !atomUnify(input, grammar, path);
			}

			if (grammar.isPair()) {
				fail = !graphUnifyPair(input, grammar, path);
			}

			if (grammar.isList()) {
				TableFD listFDgrammar = (TableFD) grammar;
				GenericFD nextPairInGrammarEntry = null;
				Iterator i = listFDgrammar.iterator();
				while (i.hasNext() && !fail) { // for every pair in the gramar
					nextPairInGrammarEntry = (GenericFD) i.next();
					fail = !graphUnifyPair(input, nextPairInGrammarEntry, path);
				} // close unification loop
			} // close list

		}

		if (!fail) {
			if (SurRealProperties.showUnificationTrace())
				System.out.println("Result of unification is:\n"
						+ totalFD.findValue(path));

		} else
			totalFD = totalFDbackup;

		return !fail;
	}

	/**
	 * Unifies the input with a single pair of a grammar entry. It comes from
	 * graphUnify
	 * 
	 * @param input
	 * @param nextPairInGrammarEntry
	 * @param path
	 * @return true if unified successfully, false otherwise
	 */
	protected boolean graphUnifyPair(GenericFD input,
			GenericFD nextPairInGrammarEntry, String path) {
		if (SurRealProperties.showUnificationTrace()) {
			System.out.println("Graph Unify Pair- Input is:\n" + input);
			System.out.println("Graph Unify Pair- Grammar is:\n"
					+ nextPairInGrammarEntry);
		}

		boolean fail = false;

		System.out.println(path.trim());

		// Every element handed in here must be an EntryFD, and a list grammar must hold only
		// pairs.
		EntryFD pairFDgrammar = (EntryFD) nextPairInGrammarEntry;
		String label = pairFDgrammar.getAttribute();
		label = label.trim();
		GenericFD grammarSubTree = pairFDgrammar.getValue();
		if (label.equalsIgnoreCase("alt-wait")) {
			// The path is extended with "alt-wait" so that the frozen entry and the waiting list
			// refer to the same location.
			path = path + " " + label; // I am postponing its evaluation!
			path = path.trim();

			TableFD listFDentries = (TableFD) grammarSubTree;
			Iterator it = listFDentries.iterator();
			// An alt-wait value must hold at least two list elements. The first is the list of
			// precondition pairs and the second is the alternatives.
			TableFD listFDpreconditions = (TableFD) it.next();
			if (preconditionsMet(listFDpreconditions, input)) { // the real
																// unification
																// happens
																// here

				GenericFD listFDalternatives = (GenericFD) it.next();
				fail = !dealWithAlternatives(input, listFDalternatives, path);
			} // store the frozen alt wait in the input for later evaluation!
			else {
				// When the preconditions are not met, the whole alt-wait pair is stored at the
				// extended path and the path is recorded. This counts as success, so the rest of
				// the grammar entry is still unified.
				totalFD.replaceValue(path, enrichInputWithAltWait(input, nextPairInGrammarEntry));
				fail = false;
				System.out.println("Adding to path waiting list: " + path);
				pathWaitingList.add(path);
			}

		} // else deal with alternatives!!!
		else if (label.equalsIgnoreCase("alt"))
			fail = !dealWithAlternatives(input, grammarSubTree, path);
		else // unify with input if one exists...
		if (!input.haveAttribute(label)) {
			// A grammar feature missing from the input is added to the result at path.
			enrichResultWithGramarPair(path, nextPairInGrammarEntry); 
		} else { // have a value matching the key from the grammar pair
			// Input pattern, cset and alt-wait entries are kept as they are, and the pair counts
			// as unified.
			GenericFD inputSubTree = input.getValueFor(label);

			// pattern, cset and alt-wait entries already in the input are left as they are
			if (!label.equalsIgnoreCase("pattern") && !label.equalsIgnoreCase("cset")
					&& !label.equalsIgnoreCase("alt-wait"))
				fail = !graphUnify(inputSubTree, grammarSubTree, path + " " + label); 

		}

		if(!fail && SurRealProperties.showUnificationTrace()){
			System.out.println("Result of (pair) unification is:\n"
					+ totalFD.findValue(path));
		}
		if (fail)
			return false;
		else
			return true;
	}

	/**
	 * method for literal feature structures unfication. A nil grammar value
	 * accepts any input, a none grammar value accepts only a nil or none
	 * input, any other grammar value must match the input value.
	 * 
	 * @param input
	 *            the input value
	 * @param grammar
	 *            the corresponding grammar entry
	 * @return true if could unify, false otherwise
	 */
	private boolean atomUnify(GenericFD input, GenericFD grammar, String path) {
		
		boolean success = false;

		if (grammar.isValue()) { // the grammar has an atom value
			AtomFD stringFDgrammar = (AtomFD) grammar;// a String path value
			String stringGrammar = stringFDgrammar.getValue();

			// the nil gramar entry means the user has not provided options
			if (stringGrammar.equalsIgnoreCase("nil")) {

				// A nil grammar value accepts any input, and the input is placed at path
				// unchanged.
				totalFD.replaceValue(path, input);
				
				return true;

			}
			else if (stringGrammar.equalsIgnoreCase("none")) {

				// A none grammar value accepts only a nil or none input atom and writes none at
				// path. Any other input falls through to a false result.
				if (input.isValue() && ((AtomFD) input).getValue().equalsIgnoreCase("nil")) {
					totalFD.replaceValue(path, grammar);
					
					return true;

				} else if (input.isValue()
						&& ((AtomFD) input).getValue().equalsIgnoreCase("none")) {
					
					totalFD.replaceValue(path, grammar);
					return true;

				}

			} // if the grammar has an actual value!!!
			else if (input.isValue()) { // compare input with grammar entry
				// The comparison ignores case, and the input's own value, with its casing, is what
				// is written at path.
				AtomFD stringFDinput = (AtomFD) input;
				String stringInput = stringFDinput.getValue();
				// compare the values
				if (stringInput.equalsIgnoreCase(stringGrammar)) {

					totalFD.replaceValue(path, input);
					success = true;
				}

			}
		} // if is not value its unification is not atom unification.
		// A plain grammar value against a non-value input ends here as a failure.
		return success;
	} // end atomUnify()

	/**
	 * unification of the input against a list of alternatives: each
	 * alternative gets the parent of the input and is tried in turn until one
	 * unifies.
	 * 
	 * @return true if a successful unification happens, false otherwise
	 */
	protected boolean altUnify(GenericFD input, GenericFD grammar, String path) {
		boolean found = false;
		if (grammar.isList()) {
			TableFD list = (TableFD) grammar;

			found = false;
			Iterator i = list.iterator();
			GenericFD nextAlternative = null;
			GenericFD unificationResult = null;

			while (!found && i.hasNext()) { // for each of the alternatives
				nextAlternative = (GenericFD) i.next();
				// Alternatives are tried in list order, and the first one that unifies wins. Each
				// one gets the input's parent before it is tried.
				nextAlternative.setParent(input.getParent());
				found = graphUnify(input, nextAlternative, path);

			}
		} else {
			// A grammar that is not a list reaches here and always yields false.
			System.out
					.println("Error: alt unify called on something that is not list");
		}
		return found;
	}

	/**
	 * Collects the constituents of a cset entry as a canonical string. The
	 * cset may be a single value, a list of values, or read as nested pairs.
	 * 
	 * The recursivelyUnifyCsets() uses it to collect the values as a canonical
	 * string.
	 * 
	 * @param valueForCset
	 *            the cset entry, e.g. read as the nested pairs (a (b c))
	 * @return a canonical string with the cset: "a b c"
	 */
	protected String makeCsetCanonical(GenericFD valueForCset) {
		// Worked examples: the nested pairs (a (b c)) give "a b c", the single value np gives
		// "np", and the list [x, y] gives " x y". The leading space is skipped by the
		// StringTokenizer in recursivelyUnifyCsets.
		String constituentSet = "";
		// handle csets with a single element
		if (valueForCset.isValue())
			constituentSet = ((AtomFD) valueForCset).getValue();

		// handle csets read as nested pairs
		if (valueForCset.isPair()) {
			EntryFD tot = (EntryFD) valueForCset;

			constituentSet = tot.getAttribute();
			valueForCset = tot.getValue();
			// The loop walks down nested pairs until an atom is reached, so every inner value must
			// be a pair or an atom.
			while (!valueForCset.isValue()) { // the final object is an atom
				tot = (EntryFD) valueForCset;
				constituentSet = constituentSet + " " + tot.getAttribute();
				valueForCset = tot.getValue();
			}
			constituentSet = constituentSet + " " + ((AtomFD)valueForCset).getValue();
		}

		if (valueForCset.isList()) {
			TableFD list = (TableFD) valueForCset;

			Iterator i = list.iterator();

			AtomFD nextStringEntry = null;
			while (i.hasNext()) {
				nextStringEntry = (AtomFD) i.next();
				constituentSet = constituentSet + " " + nextStringEntry.getValue();
			}
		}

		return constituentSet;
	}

	/**
	 * Puts the alternatives into a list and unifies the input against them.
	 * 
	 * @param inputSubTree
	 *            the input
	 * @param grammarSubTree
	 *            the alternatives from the grammar
	 * @param path
	 *            the path
	 * @return true if one of the alternatives unifies, false otherwise
	 */
	protected boolean dealWithAlternatives(GenericFD inputSubTree,
			GenericFD grammarSubTree, String path) {
		boolean success = false;

		// Make canonical to have an encompassing list:

		grammarSubTree = makeAltCanonical(grammarSubTree);

		success = altUnify(inputSubTree, grammarSubTree, path);
		return success;
	}



	/**
	 * Enriches the input with the grammar options
	 * 
	 * @param input
	 * @param nextPairInGrammarEntry
	 * @return the enriched input
	 */
	protected GenericFD enrichInputWithGramarPair(GenericFD input,
			GenericFD nextPairInGrammarEntry) {
		GenericFD workingCopy;
		workingCopy = nextPairInGrammarEntry;
		workingCopy.setParent(input.getParent());
		// workingCopy is the grammar pair itself rather than a copy, so setParent changes that
		// grammar pair.
		workingCopy = workingCopy.bringFDtoGround();
		// enrich the input with it
		input = input.enrich("", workingCopy);
		// resolve the paths and share the information everywhere
		input = input.resolvePaths();
		return input;
	}

	/**
	 * enriches the output with the grammar features
	 * 
	 * @param path
	 * @param nextPairInGrammarEntry
	 */
	protected void enrichResultWithGramarPair(String path, GenericFD nextPairInGrammarEntry) {

		GenericFD workingCopy;
		workingCopy = nextPairInGrammarEntry;
		workingCopy = workingCopy.bringFDtoGround();
		
		totalFD = totalFD.enrich(path, workingCopy);
	}

	/**
	 * Takes a complex alternative structure and make it always a list. This
	 * uses the FDFactory! Alternatives read as nested pairs, or as a value
	 * with several space separated words, become a list of string values.
	 * 
	 * @param grammarSubTree
	 * @return the alternatives as a list, or the subtree unchanged if it is not a pair
	 */
	private GenericFD makeAltCanonical(GenericFD grammarSubTree) {

		// For example, the pairs (a (b "c d")) become the list [a, b, c, d], and (a b) becomes [a,
		// b]. A final value with no space is added as the same object.
		if (grammarSubTree.isPair()) {
			TableFD correctedList = FDFactory.getListFD();

			EntryFD badlyReadList;
			while (grammarSubTree.isPair()) { //walk until last pair reached
				badlyReadList = (EntryFD) grammarSubTree;
				correctedList
						.add((FDFactory.getStringFD(badlyReadList.getAttribute())));
				grammarSubTree = badlyReadList.getValue();
			}
			if (grammarSubTree.isValue()) {
				String actualValue = ((AtomFD) grammarSubTree).getValue();
				if (actualValue.indexOf(" ") != -1) {
					StringTokenizer st = new StringTokenizer(actualValue, " ");
					String first = null;
					while (st.hasMoreTokens()) {
						first = st.nextToken();
						correctedList.add(FDFactory.getStringFD(first));
					}
				} else
					correctedList.add(grammarSubTree);
			}
			grammarSubTree = correctedList;
			return grammarSubTree;
		} else
			return grammarSubTree;
	}

	/**
	 * Checks if a given pair is an alt-wait pair. It is used for freezing
	 * unification until the necessary information came. Values are never
	 * alt-wait entries.
	 * 
	 * @param input
	 * @return true if it is an alt-wait entry, false otherwise
	 */
	public boolean isAltWait(GenericFD input) {
		boolean itIs = false;
		if (input.isPair()) {
			EntryFD pairFDinput = (EntryFD) input;
			String label = pairFDinput.getAttribute();
			label = label.trim();

			// The label is trimmed and matched ignoring case, so "ALT-WAIT " also counts.
			itIs = label.equalsIgnoreCase("alt-wait");
		}
		return itIs;
	}


	/**
	 * This method checks if all the paths in a precondition TableFD have some
	 * value in a FD.
	 * 
	 * @param preconditions
	 * @param input
	 * @return true if all the preconditions are met
	 */
	public boolean preconditionsMet(TableFD preconditions, GenericFD input) {
		boolean met = true;
		Iterator it = preconditions.iterator();

		EntryFD nextPrecondition;
		AtomFD fd4pathToCheck;
		// The loop stops at the first path with no value. An empty precondition list is always
		// met.
		while (it.hasNext() && met) {
			nextPrecondition = (EntryFD) it.next();
			// Each precondition pair must hold an AtomFD, and its value is the path checked in the
			// input.
			fd4pathToCheck = (AtomFD) nextPrecondition.getValue();
			System.out.println("Checking if path " + fd4pathToCheck + " has value");
			met = met && input.haveValue( fd4pathToCheck.getValue());

			System.out.println(met);
		}
		return met; // returns true if all the components are present at the
					// moment in the input.
	}

	/**
	 * Prints the alt-wait entries that are frozen in the total FD.
	 */
	public void checkWaitingList() {
		// This only prints the entries. This class only adds to pathWaitingList, so every path
		// recorded so far is printed on each unify call.
		Iterator it = pathWaitingList.iterator();
		GenericFD frozenAltWait;
		String path = null;
		while (it.hasNext()) {
			path = (String) it.next();
			frozenAltWait = totalFD.findValue(path);

			System.out.println("Checking frozen alt wait:");
			System.out.println("At path :" + path);
			System.out.println(frozenAltWait);
		}

	}

	protected GenericFD enrichInputWithAltWait(GenericFD input, 
			GenericFD nextPairInGrammarEntry) {
		GenericFD workingCopy;
		// This is the grammar pair itself rather than a copy. It is neither brought to ground nor
		// path-resolved, so the alt-wait stays as written in the grammar.
		workingCopy = nextPairInGrammarEntry;
		workingCopy.setParent(input.getParent());

		// enrich the input with it; the paths are not resolved here
		input = input.enrich("", workingCopy);
		return input;
	}

}
