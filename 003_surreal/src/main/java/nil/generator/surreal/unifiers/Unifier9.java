package nil.generator.surreal.unifiers;

import java.util.Iterator;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.Unifier;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.tools.UnOptimizedDeepCopy;

/*
 *  Adding handling of alts
 */
public class Unifier9 implements Unifier {

	/**
	 * Grammar set through setGrammar; every call to unify(FD) reads it as the root.
	 */
	protected GenericFD gram;
	protected GenericFD inputFD;
	/**
	 * Holds path/value pairs that could not be resolved. It is recreated on each call to
	 * unify(FD), so entries never carry over between inputs.
	 */
	protected TableFD waitingList;

	public void setGrammar(FD grammar) {
		this.gram = (GenericFD) grammar;
	}

	/**
	 * @param data is input
	 * @return input.unify(grammar)
	 */
	public FD unify(FD data) {
		// The waiting list is reset before unification starts, and paths are resolved only when
		// the whole tree succeeded. Null means failure.
		inputFD = (GenericFD) data;
		waitingList = FDFactory.getListFD();
		GenericFD partialResult = unify(inputFD, gram, "");
		FD result = partialResult;
		if (partialResult != null) {
			result = partialResult.resolvePaths();
		}

		return result;
	}

	/**
	 * @param input data tree being filled in
	 * @param grammar grammar knowledge to use in the unification
	 * @param path path to be added to the input FD in order to resolve 
	 * some path
	 * @return result from unification; null if fail
	 */
	public GenericFD unify(GenericFD input, GenericFD grammar, String path) {
		// Csets are left alone by graphUnifyPair and handled here, only after the whole graph at
		// this level has unified, so each constituent sees the enriched parent.
		GenericFD totalFD = null;
		totalFD = graphUnify(input, grammar, path);
		//have to make sure it goes in here with a GenericFD aware of and global waiting list.
		if ((totalFD != null) && totalFD.haveAttribute("cset")) {
			totalFD = recursivelyUnifyCsets(totalFD, grammar);
		}
		return totalFD;
	}

	protected GenericFD recursivelyUnifyCsets(GenericFD totalFD,
		GenericFD grammar) {
		// Stops at the first constituent that fails, and the whole tree then becomes null.
		GenericFD valueForCset = totalFD.getValueFor("cset");
		String constituentSet = makeCsetCanonical(valueForCset);
		StringTokenizer st = new StringTokenizer(constituentSet, " ");
		String nextConstituentsCat = null;
		GenericFD previousSubTree = null;
		GenericFD newSubTree = null;
		boolean fail = false;
		while (st.hasMoreTokens() && !fail) {
			nextConstituentsCat = st.nextToken();
			previousSubTree = totalFD.findValue(nextConstituentsCat);
			// The parent link is set before recursing. The path restarts at the constituent name
			// rather than extending the outer path.
			previousSubTree.setParent(totalFD);
			newSubTree = unify(previousSubTree, grammar, nextConstituentsCat);
			fail = (newSubTree == null);
			if (!fail) {
				totalFD.replaceValue(nextConstituentsCat, newSubTree);
			} else {
				totalFD = null;
			}
		}
		return totalFD;
	}

	// a null or "none" input is passed through untouched
	protected GenericFD graphUnify(GenericFD input, GenericFD grammar, String path) {
		// fail is only set by the list loop. A null from the atom or pair branch still reaches
		// result as null, because input itself is null.
		GenericFD result = null;
		boolean fail = false;
		if ((input != null) &&
			!(input.isValue() &&
				((AtomFD) input).getValue().equalsIgnoreCase("none"))) {
			if (grammar.isValue()) {
				input = atomUnify(input, grammar, path);
			}
			if (grammar.isPair()) {
				input = graphUnifyPair(input, grammar, path);
			}
			if (grammar.isList()) {
				TableFD listFDgrammar = (TableFD) grammar;
				GenericFD nextPairInGrammarEntry = null;
				for (Iterator i = listFDgrammar.iterator();
					i.hasNext() && !fail;) {
					nextPairInGrammarEntry = (GenericFD) i.next();
					// Grammar pairs are applied in list order, and each one sees the input as
					// enriched by the previous ones.
					input = graphUnifyPair(input, nextPairInGrammarEntry, path);
					fail = (input == null);
				}
			}
		}
		if (!fail) {
			result = input;
		}
		return result;
	}

	protected GenericFD graphUnifyPair(GenericFD input,
		GenericFD nextPairInGrammarEntry, String path) {
		GenericFD result = null;

		EntryFD pairFDgrammar = (EntryFD) nextPairInGrammarEntry;
		String label;
		label = pairFDgrammar.getAttribute();
		label = label.trim();
		GenericFD grammarSubTree = pairFDgrammar.getValue();

		// An "alt" label is not a feature name; it selects among the alternatives in its value.
		if (label.equalsIgnoreCase("alt")) {
			result = dealWithAlternatives(input, grammarSubTree, path);
		} else {
			if (!input.haveAttribute(label)) {
				// A label missing from the input always succeeds: the grammar pair is copied into
				// the input.
				result = enrichInputWithGramarPair(input,
						nextPairInGrammarEntry);
			} else {
				GenericFD inputSubTree = input.getValueFor(label);
				boolean postponed = false;

				if (inputSubTree.isPath() && grammarSubTree.isPath()) {
					if (inputSubTree.canResolvePaths() &&
						grammarSubTree.canResolvePaths()) {
						inputSubTree = inputSubTree.resolvePaths();
						grammarSubTree = grammarSubTree.resolvePaths();
					} else {
						System.out.println("Could not solve paths for: " +
							inputSubTree + " or " + grammarSubTree);
						// Postponed values are recorded under the current path. A postponed label
						// is then treated as unified and skips graphUnify below.
						waitingList.add(FDFactory.getPairFD(path, inputSubTree));
						waitingList.add(FDFactory.getPairFD(path,
								grammarSubTree));
						inputSubTree = FDFactory.getStringFD(
								"<Evaluation of this node postponed; check waiting list>");
						postponed = true;
					}
				}
				if (inputSubTree.isPath() && !grammarSubTree.isPath()) {
					if (inputSubTree.canResolvePaths()) {
						inputSubTree = inputSubTree.resolvePaths();
					} else {
						System.out.println("Could not solve paths for: " +
							inputSubTree);
						waitingList.add(FDFactory.getPairFD(path, inputSubTree));
						inputSubTree = FDFactory.getStringFD(
								"<Evaluation of this node postponed; check waiting list>");
						postponed = true;
					}
				}
				if (!inputSubTree.isPath() && grammarSubTree.isPath()) {
					if (grammarSubTree.canResolvePaths()) {
						grammarSubTree = grammarSubTree.resolvePaths();
					} else {
						System.out.println("Could not solve paths for: " +
							grammarSubTree);
						waitingList.add(FDFactory.getPairFD(path,
								grammarSubTree));
						inputSubTree = FDFactory.getStringFD(
								"<Evaluation of this node postponed; check waiting list>");
						postponed = true;
					}
				}

				// "pattern" and "cset" values are kept as they are in the input; csets are unified
				// later in unify().
				if (!(label.equalsIgnoreCase("pattern")) &&
					!(label.equalsIgnoreCase("cset")) && !postponed) { //deal with cset later
					GenericFD value = graphUnify(inputSubTree, grammarSubTree,
							path + " " + label);
					if (value != null) {
						input.replaceValue(label, value);
						result = input;
					} else {
						result = null;
					}
				} else {
					result = input;
				}
			}
		}
		return result;
	}

	/**
	 * @param input
	 * @param grammar
	 * @return the unification of atomic features.
	 */
	private GenericFD atomUnify(GenericFD input, GenericFD grammar,
		String path) {
		GenericFD result = null;
		AtomFD stringFDgrammar, stringFDinput;
		String stringInput, stringGrammar;
		if (grammar.isValue()) {
			stringFDgrammar = (AtomFD) grammar;
			stringGrammar = stringFDgrammar.getValue();
			// Comparison ignores case. Grammar "nil" accepts any input unchanged. Grammar "none"
			// accepts only input "nil" or "none", and returns the grammar atom.
			if (stringGrammar.equalsIgnoreCase("nil")) {
				result = input;
				result.setParent(input.getParent());
			} else if (stringGrammar.equalsIgnoreCase("none")) {
				if (input.isValue() &&
					((AtomFD) input).getValue().equalsIgnoreCase("nil")) {
					result = grammar;
					result.setParent(input.getParent());
				} else if (input.isValue() &&
					((AtomFD) input).getValue().equalsIgnoreCase("none")) {
					result = grammar;
					result.setParent(input.getParent());
				} else {
					result = null;
				}
			} else if (input.isValue()) {
				stringFDinput = (AtomFD) input;
				stringInput = stringFDinput.getValue();
				if (stringInput.equalsIgnoreCase(stringGrammar)) {
					result = input;
					result.setParent(input.getParent());
				}
			}
		}
		return result;
	}

	private GenericFD patternUnify(GenericFD input, GenericFD grammar,
		String path) {
		return FDFactory.getStringFD("<unified pattern>");
	}

	protected GenericFD csetUnify(GenericFD input, GenericFD grammar,
		String path) {
		return FDFactory.getStringFD("<unified cset>");
	}

	/**
	 * Tries each alternative of the grammar in turn and keeps the first
	 * one that unifies with the input.
	 * @param input
	 * @param grammar
	 * @return the first successful unification; null if none succeeds
	 */
	protected GenericFD altUnify(GenericFD input, GenericFD grammar,
		String path) {
		GenericFD result = null;
		// A non-list grammar prints an error and returns null, so the enclosing pair fails.
		if (grammar.isList()) {
			TableFD list = (TableFD) grammar;
			boolean found = false;
			Iterator i = list.iterator();
			GenericFD nextAlternative = null;
			GenericFD unificationResult = null;
			// The first alternative that succeeds wins, so list order sets the priority.
			while (!found && i.hasNext()) {
				nextAlternative = (GenericFD) i.next();
				nextAlternative.setParent(input.getParent());
				//each alternative works on its own copy, so a failed one leaves the input untouched
				unificationResult = graphUnify((GenericFD) UnOptimizedDeepCopy.copy(input), nextAlternative, path);
				found = (unificationResult != null);
			}
			if (found) {
				result = unificationResult;
				result.setParent(input.getParent());
			}
		} else {
			System.out.println("Error: alt unify called on something that is not list");
		}
		return result;
	}

	//turns a cset into a space-separated string of constituent names
	protected String makeCsetCanonical(GenericFD valueForCset) {
		EntryFD tot;
		String constituentSet = "";
		// Builds the cset as a space-separated string for StringTokenizer. A pair chain a → b →
		// value "c" gives "a b c". A list [x, y] gives " x y"; the leading space yields no empty
		// token. An unmatched shape gives "", which means no constituents.
		if (valueForCset.isValue()) {
			constituentSet = ((AtomFD) valueForCset).getValue();
		}
		if (valueForCset.isPair()) {
			tot = (EntryFD) valueForCset;
			constituentSet = tot.getAttribute();
			valueForCset = tot.getValue();
			while (!valueForCset.isValue()) {
				tot = (EntryFD) valueForCset;
				constituentSet = constituentSet + " " + tot.getAttribute();
				valueForCset = tot.getValue();
			}
			constituentSet = constituentSet + " " +
				((AtomFD) valueForCset).getValue();
		}
		if (valueForCset.isList()) {
			TableFD list = (TableFD) valueForCset;
			Iterator i = list.iterator();
			AtomFD nextStringEntry;
			while (i.hasNext()) {
				nextStringEntry = (AtomFD) i.next();
				constituentSet = constituentSet + " " +
					nextStringEntry.getValue();
			}
		}
		return constituentSet;
	}

	protected GenericFD dealWithAlternatives(GenericFD inputSubTree,
		GenericFD grammarSubTree, String path) {
		// altUnify requires a list, so a pair-shaped alt is flattened first.
		grammarSubTree = makeAltCanonical(grammarSubTree);
		return altUnify(inputSubTree, grammarSubTree, path);
	}

	protected GenericFD enrichInputWithGramarPair(GenericFD input,
		GenericFD nextPairInGrammarEntry) {
		//didn't find label in input; enrich it with current info from grammar
		GenericFD workingCopy = nextPairInGrammarEntry;
		workingCopy.setParent(input.getParent());
		workingCopy = workingCopy.bringFDtoGround();
		input = input.enrich("", workingCopy);
		//if no input lex we should inject morphophonology here, after
		//enriching it.
		input = input.resolvePaths();
		return input;
	}

	//we give this a grammarSubTree for the alt feature, which could be
	// either:
	// 1) <list><pair attribute="of"><value>NP GN</value></pair></list>
	// 2) a pair
	// 3) <xap:ROOT alt="NP" pattern="x" features="x" cset="x"/>
	//we turn into a list of Value FDs. Note that cases 1 and 2 could be either
	//list or single, respectively.
	private GenericFD makeAltCanonical(GenericFD grammarSubTree) {
		EntryFD badlyReadList;
		TableFD correctedList;
		String actualValue, first;
        // Only pairs are rewritten; lists and atoms pass through unchanged. Attribute "of" with
        // value "NP GN" becomes the list "of", "NP", "GN". If the chain ends in a non-atom, only
        // the attributes are kept.
        if (grammarSubTree.isPair()) {
			correctedList = FDFactory.getListFD();
			while (grammarSubTree.isPair()) {
				badlyReadList = (EntryFD) grammarSubTree;
				correctedList.add(FDFactory.getStringFD(
						badlyReadList.getAttribute()));
				grammarSubTree = badlyReadList.getValue();
			}
			if (grammarSubTree.isValue()) {
				actualValue = ((AtomFD) grammarSubTree).getValue();
				if (actualValue.indexOf(" ") != -1) { // it's a list
					StringTokenizer st = new StringTokenizer(actualValue, " ");
					first = null;
					while (st.hasMoreTokens()) {
						first = st.nextToken();
						correctedList.add(FDFactory.getStringFD(first));
					}
				} else { //it was just a value
					correctedList.add(grammarSubTree);
				}
			}
			grammarSubTree = correctedList;
		}
		return grammarSubTree;
	}
}
