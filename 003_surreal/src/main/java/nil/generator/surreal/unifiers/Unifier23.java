/*
 * Unifies an input functional description, held in totalFD, against a grammar indexed by category,
 * and addresses parts of that tree by space-separated attribute paths. unify(FD) stores the input
 * and starts at the root path. unify2(String) walks down to a cat attribute and unify3 fetches the
 * matching grammar rule. graphUnify merges the rule into the tree, with graphUnifyPair and
 * atomUnify handling single pairs and atoms, and each constituent named in a cset is then
 * processed the same way. A failed branch restores totalFD from a backup. Alt-wait entries whose
 * preconditions are unmet stay in the tree and their paths are queued in pathWaitingList, which
 * checkWaitingList revisits on every unify(String) call. setGrammar must run before unify.
 */
package nil.generator.surreal.unifiers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.TraceHandler;
import nil.generator.surreal.Unifier;
import nil.generator.surreal.exceptions.NoRuleForCatException;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.properties.SurRealProperties;
import nil.generator.surreal.resources.HashMapGrammar;
import nil.generator.surreal.types.ListFunctionalDescription;
import nil.generator.surreal.types.PairFunctionalDescription;

/**
 * All unification steps read and replace the single totalFD field, so one instance works on one
 * input at a time.
 */
public class Unifier23 implements Unifier {

	/**
	 * The whole tree being built; parts are found by a path of labels joined by spaces, with "" as
	 * the root. Rollback, enrich and resolvePaths reassign it, so a node fetched before a nested
	 * call may no longer be part of the current tree.
	 */
	GenericFD totalFD;
	
	/**
	 * Built by setGrammar; unify3 looks up the rule for an FD's category here, and it stays null
	 * until setGrammar runs.
	 */
	public HashMapGrammar grammarEntries;
	
	/**
	 * Paths where an alt-wait was left in totalFD because its preconditions were not yet met.
	 * Paths are only ever added, never removed, so every stored path is rechecked on each
	 * unify(String) call and the same path can appear more than once.
	 */
	List<String> pathWaitingList = 
		new LinkedList<String>();
	
	/**
	 * Only the tree is dropped; pathWaitingList keeps any paths from an earlier run.
	 */
	public void clearTotalFD() {
		totalFD = null;
	}
	
	public GenericFD getTotalFD() {
		return totalFD;
	}
	
	public void setTotalFD(GenericFD fd) {
		this.totalFD = fd;
	}
	

	/**
	 * Wraps the grammar in a HashMapGrammar with an empty first argument; unify3 reads
	 * grammarEntries, so this must run before unify.
	 */
	public void setGrammar(FD grammar) {
		grammarEntries = new HashMapGrammar("", grammar);
	}
	
	/**
	 * The data becomes totalFD (a non-GenericFD fails the cast) and unification starts at the root
	 * path "". On success the possibly rebuilt totalFD is returned, on failure null.
	 */
	public FD unify(FD data) {

		if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("INITIAL ENTRY POINT");
		totalFD = (GenericFD) data;
		boolean success = false;
		
		success = unify("");
		
		if (success) {
			if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("FINISHED!");
			// The field is returned rather than data, since enrichment and rollback may have
			// replaced the root object.
			return totalFD;
		} else {
			if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("FAILED!");
			return null;
		}
		
	}

	/**
	 * Processes the node at path. Deferred alt-waits are rechecked first. An alt-wait node is then
	 * passed to graphUnifyPair as if it were a grammar pair, and any other node goes through
	 * unify2's search for a category.
	 */
	public boolean unify(String path) {
		if (SurRealProperties.showUnificationTrace()) 
			TraceHandler.addToTrace("ENTRY POINT FOR PATH: " + path);
		// Rechecking on each call gives earlier deferred alt-waits another chance every time a
		// constituent is entered, once more values have been filled in.
		checkWaitingList();

		boolean success = true;

		GenericFD input = totalFD.findValue(path);

		if (isAltWait(input)) {
			success = graphUnifyPair(input, path);
		} else {
			success = unify2(path);
		}
		
		return success;
		
	}
	
	
	
	
	/**
	 * Finds the grammar rule for the category of data and applies it at path. A missing rule
	 * prints the stack trace and yields false rather than propagating the exception.
	 */
	public boolean unify3(GenericFD data, String path) {
		//look up the grammar entry for the category of the data

		boolean success = true;
		
		String catOfInput = grammarEntries.getCatForFD(data);
		
		FD matchingGrammarEntry = null;
		
		try {

			matchingGrammarEntry = (FD) grammarEntries.get (catOfInput);
			GenericFD applicableGrammarEntry = (GenericFD) matchingGrammarEntry;
			success = unify(applicableGrammarEntry, path);

		} catch (NoRuleForCatException e) {

			e.printStackTrace();
			success = false;

		}

		return success;
	}
	
	/**
	 * Walks down to the category. An atom "none" is written back and any other atom succeeds with
	 * nothing done. A pair whose label isn't cat recurses one level deeper by appending its label,
	 * e.g. path "" with pair subj gives " subj". A cat pair or a list goes to unify3.
	 */
	public boolean unify2(String path) {
			
		boolean success = true;

		GenericFD data = totalFD.findValue(path);
		
		
		if (SurRealProperties.showUnificationTrace()) {
			System.out.println ("Trying top unification for:\n" + data);
			TraceHandler.addToTrace("Trying top unification for:");
			TraceHandler.addToTrace(data.toString());
		}
		
		if (data.isValue()) {
			AtomFD valueInput = (AtomFD) data;
			if (valueInput.getValue().equalsIgnoreCase("none")) {
				totalFD.replaceValue(path, data);
			}
		} else if (data.isPair()) {
			EntryFD valueInput = (EntryFD) data;
			String label = valueInput.getAttribute();
			if (!label.equalsIgnoreCase("cat")) {
				success = unify2(path + " " + label);
			} else {
				success = unify3(data, path);
			}
		} else {
			success = unify3(data, path);
		}
		
		return success;
		
	}
	
	/**
	 * Reports success without applying the rule when the node at path is already an alt-wait,
	 * leaving it to graphUnifyPair through unify(String) or the waiting list.
	 */
	public boolean unify(GenericFD grammar, String path) {

		boolean success = true;
		
		if (!isAltWait(totalFD.findValue(path))) {
				success = unify2(grammar, path);
		} 
		
		return success;
		
	}
	
	/**
	 * success reflects only graphUnify. recursivelyUnifyCsets returns nothing, so a failing
	 * constituent does not change this result.
	 */
	public boolean unify2(GenericFD grammar, String path) {			
		boolean success = true;
		success = graphUnify(grammar, path); 
		// The node is read again from totalFD because graphUnify may have replaced the tree.
		if ((success && (totalFD.findValue(path).haveAttribute("cset")))) {
			recursivelyUnifyCsets(grammar, path);
		}
		return success;
		
	}
	
	/**
	 * Flattens cset at path into constituent labels and, for each one, links the sub-node to the
	 * working node and runs unify(String) on path plus label. It stops at the first failure. E.g.
	 * cset "subj verb" at path " s" gives unify(" s subj") then unify(" s verb").
	 */
	protected void recursivelyUnifyCsets(GenericFD grammar, String path) {

		
		GenericFD workingContext = totalFD.findValue(path);
		
		GenericFD valueForCset = workingContext.getValueFor("cset");
		
		String constituentSet = makeCsetCanonical(valueForCset);

		
		StringTokenizer st = 
			new StringTokenizer(constituentSet," ");

		//loops through constituent tokens
		String nextConstituentsCat = null;
		GenericFD previousSubTree = null;
		GenericFD newSubTree = null;
		
		boolean fail = false;
		while (st.hasMoreTokens() && !fail) {

			nextConstituentsCat = st.nextToken();

			previousSubTree = workingContext.findValue(nextConstituentsCat);
			
			previousSubTree.setParent(workingContext);

			// unify(String) rechecks the whole waiting list before each constituent.
			fail = !unify(path + " " + nextConstituentsCat);
		}
		
	}	
	
	
	
//----- Start of Graph Unify ---------------
	protected boolean graphUnify(GenericFD grammar, String path) {
		
		// Unifies grammar into the node at path. An alt-wait input is replaced by an empty list
		// and unified as a pair, and a "none" atom succeeds untouched. Otherwise an atom, pair or
		// list grammar is dispatched, and a list grammar applies each of its pairs in turn. Any
		// failure restores totalFD from the backup taken first.
		GenericFD input = totalFD.findValue(path);
		
		// resolvePaths() builds new lists and pairs: a copy that a failed branch can go back to
		GenericFD totalFDbackup = totalFD.resolvePaths();
		
		boolean success = false;
		
		if (SurRealProperties.showUnificationTrace()) {
			System.out.println ("Graph Unify - Path to this point on input FD is:"+path);
			System.out.println ("Graph Unify - Input is:\n" + input);
			System.out.println ("Graph Unify - Grammar is:\n" + grammar);
			TraceHandler.addToTrace("Graph Unify - Path to this point on input FD is:");
			TraceHandler.addToTrace(path.toString());
			TraceHandler.addToTrace("Graph Unify - Input is:");
			TraceHandler.addToTrace(input.toString());
			TraceHandler.addToTrace("Graph Unify - Grammar is:");
			TraceHandler.addToTrace(grammar.toString());
		}

		// CHECK FOR ALT WAIT IN THE INPUT
		if (isAltWait(input)) {
			// input still holds the alt-wait, so graphUnifyPair next treats it as a grammar pair
			// over the empty list now at path.
			totalFD.replaceValue(path, FDFactory.getListFD());
			success = graphUnifyPair(input, path);
		} else 
			if (input.isValue() && ((AtomFD) input).getValue().equalsIgnoreCase("none")) {
				success = true;
			} else {
				
				// These three checks are independent ifs; a grammar that is none of atom, pair or
				// list leaves success false.
				if (grammar.isValue()) {
					
					success = atomUnify(grammar, path);
	
				}
				
				if (grammar.isPair()) {
					
					success = graphUnifyPair(grammar, path);
					
				}
				
				if (grammar.isList()) {
					
					TableFD listFDgrammar = (TableFD) grammar;
		
					GenericFD nextPairInGrammarEntry = null;
					
					// a non-list input is wrapped in a list so grammar pairs can be added to it
					if (!input.isList()) {				
						
							TableFD list4enrichedInput = FDFactory.getListFD();
							list4enrichedInput.add(input);
						
							if (SurRealProperties.showUnificationTrace()) {
								System.out.println("Enriching input from:\n");
								System.out.println(input);
								System.out.println("to:\n");
								System.out.println(list4enrichedInput);
								TraceHandler.addToTrace("Graph Unify - Enriching input from:");
								TraceHandler.addToTrace(input.toString());
								TraceHandler.addToTrace("to:");
								TraceHandler.addToTrace(list4enrichedInput.toString());
							}
							
							// At the root there is nothing to replace into, so the new list
							// becomes totalFD itself.
							if (path.equalsIgnoreCase("")) {
								totalFD = list4enrichedInput;
							} else {				
								totalFD.replaceValue(path, list4enrichedInput);
							}
		
							if (SurRealProperties.showUnificationTrace()) {
								System.out.println("which results as:\n");
								System.out.println(totalFD.findValue(path));
								TraceHandler.addToTrace("which results as:");
								TraceHandler.addToTrace(totalFD.findValue(path).toString());
							}
						
					}
					
					// Stops at the first pair that fails. Pairs applied before it stay in totalFD
					// until the rollback below restores the backup.
					boolean fail = false;
					
					Iterator i = listFDgrammar.iterator();
					
					while (i.hasNext() && !fail) {

						nextPairInGrammarEntry = (GenericFD) i.next();
						
						// Each pair reads the node afresh from path, so it sees what earlier pairs
						// added.
						fail = !graphUnifyPair(nextPairInGrammarEntry, path);
	
					}
					success = !fail;
				
				}
	
			}
		
		if (success) {
			if (SurRealProperties.showUnificationTrace()) {
				System.out.println ("Result of unification is:\n" + totalFD.findValue(path));
				TraceHandler.addToTrace("Graph Unify - Result of unification is:");
				TraceHandler.addToTrace(totalFD.findValue(path).toString());
			}
		} else {
			// Restoring the copy discards every change made by this call and the calls nested in
			// it, including alt-waits stored in the tree. Paths they queued remain on
			// pathWaitingList.
			totalFD = totalFDbackup;
			
			if (SurRealProperties.showUnificationTrace()) {
				System.out.println("Graph Unify - Undoing unification for this branch!");
				TraceHandler.addToTrace("Graph Unify - Undoing unification for this branch!");
			}

		}
		
		return success;
		
	}
//----- End of Graph Unify -----------------
	
	public boolean dealWithAltWait(TableFD listFDentries, String path) {

		// An alt-wait value is a list whose first entry holds the preconditions and whose second
		// holds the alternatives. The alternatives are tried only when every precondition holds;
		// otherwise false is returned and totalFD is left unchanged.
		boolean success = false;
		
		Iterator it = listFDentries.iterator();
		TableFD listFDpreconditions = (TableFD) it.next();
		
		success = preconditionsMet(listFDpreconditions, path);

		if (success) {

			GenericFD listFDalternatives = (GenericFD) it.next();

			// This alt pair only feeds the trace output.
			GenericFD altFromAltWait = 
				FDFactory.getPairFD("alt", listFDalternatives);

			listFDalternatives.setParent(totalFD.findValue(path));

			GenericFD whatToUse = listFDalternatives.resolvePaths();
			
			if (SurRealProperties.showUnificationTrace()) {
				System.out.println(listFDentries);
				System.out.println ("Alt to solve here is:\n" + altFromAltWait);
				System.out.println ("which resolves to:\n" + whatToUse);
				TraceHandler.addToTrace(listFDentries.toString());
				TraceHandler.addToTrace("DealWithAlt - Alt to solve here is:");
				TraceHandler.addToTrace(altFromAltWait.toString());
				TraceHandler.addToTrace("which resolves to::");
				TraceHandler.addToTrace(whatToUse.toString());
			}

			// The alt-wait at path is overwritten with a nil atom before the alternatives run, so
			// it is no longer there to unify against. A nil input lets graphUnifyPair write a pair
			// alternative's content straight in.
			totalFD.replaceValue(path, FDFactory.getStringFD("nil"));
			success = dealWithAlternatives(whatToUse, path);		

		}		
		
		return success;
		
	}
	
	/**
	 * Unwraps any pair to its value whatever its label, e.g. path → X gives X. A non-pair yields
	 * null.
	 */
	public GenericFD cleanPathMarkers(GenericFD pathFD) {
		GenericFD result = null;
		if (pathFD.isPair()) {
			EntryFD pairFDgrammar = (EntryFD) pathFD;
			result = pairFDgrammar.getValue();
		}
		return result;
 	}
	
	/**
	 * Applies one grammar pair at path, unwrapping a path-marked input in place first. Over a nil
	 * atom, a unify pair compares its operands and any other pair is grounded, resolved and
	 * stored. Otherwise the label decides: alt-wait resolves or defers, alt tries alternatives, an
	 * absent attribute is added, and a present one is unified one level down.
	 */
	protected boolean graphUnifyPair(GenericFD nextPairInGrammarEntry, String path) {

		GenericFD input = totalFD.findValue(path);
		
		if (input.isPair()) {
			EntryFD pairFDinput = (EntryFD) input;
			if (pairFDinput.getAttribute().equalsIgnoreCase("path")) {			
					input = cleanPathMarkers(input);
					totalFD.replaceValue(path, input);
			}
		}		
		
		if (SurRealProperties.showUnificationTrace()) {
			System.out.println("-------------------------------");
			System.out.println("*** Current operating point is:");
			System.out.println(path.trim());
			System.out.println("*** Current totalFD is:\n");
			System.out.println(totalFD);
			System.out.println("*** Current path points to: "+path.trim());
			System.out.println("*** Graph Unify Pair- Input is:\n" + input);
			System.out.println ("*** Graph Unify Pair- Grammar is:\n" + nextPairInGrammarEntry);
			traceTotalFD(path);
	
			TraceHandler.addToTrace("GraphUnifyPair - Current path points to:");
			TraceHandler.addToTrace(path.trim());
	
			TraceHandler.addToTrace("GraphUnifyPair - Input is:");
			TraceHandler.addToTrace(input.toString());
	
			TraceHandler.addToTrace("GraphUnifyPair - Grammar is:");
			TraceHandler.addToTrace(nextPairInGrammarEntry.toString());
		}
		
		boolean fail = false;

		// A nil input meeting a non-pair grammar entry changes nothing and succeeds.
		if (input.isValue() && ((AtomFD) input).getValue().equalsIgnoreCase("nil")) {

				if (nextPairInGrammarEntry.isPair()) {

					EntryFD pairFDgrammar = (EntryFD) nextPairInGrammarEntry;				
					
					if (pairFDgrammar.getAttribute().equalsIgnoreCase("path")) {
						nextPairInGrammarEntry = cleanPathMarkers(nextPairInGrammarEntry);
					}
					
					// a unify pair holds two path-marked values that must be equal
					if (pairFDgrammar.getAttribute().equalsIgnoreCase("unify")) {
						// The unify value must be a list of at least two entries; only the first
						// two are read.
						TableFD operators = (TableFD)pairFDgrammar.getValue();
						Iterator<GenericFD> it = operators.iterator();
						GenericFD first = it.next();
						GenericFD second = it.next();
						first = cleanPathMarkers(first);
						second = cleanPathMarkers(second);
						
						// Equal operands replace the nil with the first one; unequal ones fail the
						// pair.
						if(first.equals(second)){
							totalFD.replaceValue(path,first);
						}
						else{
							fail = true;
						}
					
					}
					else{
					// The grammar pair is grounded and its paths resolved. Any alt-waits inside
					// are then queued under path before the result replaces the nil.
					GenericFD newValue = nextPairInGrammarEntry.bringFDtoGround();
					newValue = newValue.resolvePaths();
					lookForAltWaits(path, newValue);
					totalFD.replaceValue(path, newValue);
					}

				}

		} else {

			// A grammar entry reaching this branch must be a pair.
			EntryFD pairFDgrammar = (EntryFD) nextPairInGrammarEntry;

			String label = pairFDgrammar.getAttribute();
			label = label.trim();
			
			GenericFD grammarSubTree = pairFDgrammar.getValue();
			
			// the current grammar entry contains an alt-wait
			if (label.equalsIgnoreCase("alt-wait")) {

				TableFD listFDentries = (TableFD) grammarSubTree;
				// An alt-wait with unmet preconditions still counts as success. The alt-wait pair
				// is stored into totalFD at path, and the path is queued so checkWaitingList can
				// retry it later.
				boolean success = dealWithAltWait(listFDentries, path);

				if (!success) {

					enrichInputWithAltWait(nextPairInGrammarEntry, path);
					fail = false;

					// we know the method being called now is graphUnifyPair
					// so the path being passed is already the path to the element

					System.out.println ("Adding to path waiting list: "+path);
					pathWaitingList.add(path);

				}		

			// If the grammar entry contains a alt-combination then call alt
			// unification on the alternatives of the grammar entry grammarSubTree
			// needs to be cleaned of path markers, if any

			} else if (label.equalsIgnoreCase("alt")) {
				
				fail = !dealWithAlternatives(grammarSubTree, path);

			//If the grammar entry is not an alt-wait  NOR has an alternative
			//construction, but does NOT exist within the FD being unified then
			//simply add the pair from the grammar entry to the FD as a child

			} else if (!input.haveAttribute(label)) {

				// A missing attribute is copied in from the grammar, and this step never fails.
				enrichResultWithGramarPair(path, nextPairInGrammarEntry);
				fail = false;
				
			//If the grammar entry is not an alt-wait  NOR has an alternative
			//construction, but the attribute DOES exist within the FD being 
			//unified then execute the graphunifier again on the subcomponent
			//rooted under the attribute 
					
			} else {
				// pattern, cset and alt-wait attributes already present are left as they are and
				// count as success. Constituents named in cset are handled afterwards by
				// recursivelyUnifyCsets.
				if (!(label.equalsIgnoreCase("pattern") ||
						label.equalsIgnoreCase("cset") ||
						label.equalsIgnoreCase("alt-wait"))) {							

					// Going through graphUnify gives the sub-node its own backup and rollback.
					// E.g. label number at path " subj" unifies the grammar's number value with
					// the node at " subj number".
					fail = !graphUnify(grammarSubTree, path + " " + label);
					
				}

			}
		}
		
		if (!fail) {
			if (SurRealProperties.showUnificationTrace()) {
				System.out.println ("Result of (pair) unification is:\n" + totalFD.findValue(path));
				TraceHandler.addToTrace("GraphUnifyPair - Result of (pair) unification is:");
				TraceHandler.addToTrace(totalFD.findValue(path).toString());
				traceTotalFD(path);
			}			
		}
		
		return !fail;

	}
	
	

	/**
	 * nil in the grammar accepts any input and leaves it in place. none succeeds only over a nil
	 * or none atom and writes none. Any other atom succeeds when the input atom matches it
	 * ignoring case, or when the input is nil and takes the grammar value. E.g. grammar "sg" keeps
	 * input "SG" but fails against "pl".
	 */
	private boolean atomUnify(GenericFD grammar, String path) {

		boolean success = false;

		GenericFD input = totalFD.findValue(path);

		if (grammar.isValue()) {

			AtomFD stringFDgrammar = (AtomFD) grammar;
			String stringGrammar = stringFDgrammar.getValue();

			if (stringGrammar.equalsIgnoreCase("nil")) {
				totalFD.replaceValue(path, input);
				success = true;
			} else if (stringGrammar.equalsIgnoreCase("none")) {
					if (input.isValue() && ((AtomFD) input).getValue().equalsIgnoreCase("nil")) {
						totalFD.replaceValue(path, grammar);
						success = true;
					} else if (input.isValue() && ((AtomFD) input).getValue().equalsIgnoreCase("none")) {
						totalFD.replaceValue(path, grammar);
						success = true;
					}
			} else {
				
					if (input.isValue()) {
						
						AtomFD stringFDinput = (AtomFD) input;
						String stringInput = stringFDinput.getValue();
			
						if (stringInput.equalsIgnoreCase(stringGrammar)) {
							
							totalFD.replaceValue(path, input);
							success = true;							
							
						} else if (stringInput.equalsIgnoreCase("nil")) {
							totalFD.replaceValue(path, grammar);
							success = true;
						}
					}
			}
		}
		
		return success;

	}
	
	// tries each alternative in order until one unifies
	protected boolean altUnify(GenericFD grammar, String path) {

		// Returns false for an empty list or a non-list grammar. graphUnify restores totalFD after
		// each failed alternative, so every later alternative starts from the same tree.
		boolean found = false;

		GenericFD input = totalFD.findValue(path);
		
		if (SurRealProperties.showUnificationTrace()) {
			System.out.println ("AltUnify - input:\n" + input);
			System.out.println ("AltUnify - grammar:\n" + grammar);
			TraceHandler.addToTrace("AltUnify - Input is:");
			TraceHandler.addToTrace(input.toString());
			TraceHandler.addToTrace("AltUnify - Grammar is:");
			TraceHandler.addToTrace(grammar.toString());
		}

		if (grammar.isList()) {
			
				TableFD list = (TableFD) grammar;

				found = false;

				Iterator i = list.iterator();
		
				GenericFD nextAlternative = null;
				GenericFD unificationResult = null;

				//unify until we are successful or run out of alternatives
				while (!found && i.hasNext()) {
	
					nextAlternative = (GenericFD) i.next();
					
					nextAlternative.setParent(input.getParent());
					found = graphUnify(nextAlternative, path);
					
				}
		} else {
			System.out.println("Error: alt unify called on something that is not list");
		}

		return found;

	}

	/**
	 * Flattens a cset value into one space-separated string. An atom gives its text, a chain of
	 * pairs gives each attribute followed by the final atom, and a list gives its atoms. E.g. pair
	 * a → (pair b → c) yields "a b c", and list [x, y] yields " x y", whose leading space
	 * StringTokenizer ignores.
	 */
	protected String makeCsetCanonical(GenericFD valueForCset) {
		
		String constituentSet = "";
		
		if (valueForCset.isValue()) {
			constituentSet = ((AtomFD)valueForCset).getValue();
		}
		
		if (valueForCset.isPair()) {
			EntryFD tot = (EntryFD)valueForCset;
			constituentSet = tot.getAttribute();
			
			
			valueForCset = tot.getValue();

			// The chain must end in an atom, since every non-atom value along it is cast to a
			// pair.
			while (!valueForCset.isValue()) {
				tot = (EntryFD)valueForCset;
				constituentSet+= " "+tot.getAttribute();
				valueForCset = tot.getValue();
			}

			constituentSet+= " "+((AtomFD)valueForCset).getValue();
			
		}
	
		// After a pair chain, valueForCset holds the final atom, so this branch is reached only
		// for list input.
		if (valueForCset.isList()) {
			Iterator i = 
				((TableFD)valueForCset).iterator();

			AtomFD nextStringEntry = null;
			while (i.hasNext()) {
				nextStringEntry = (AtomFD) i.next();
				constituentSet+= (" "+nextStringEntry.getValue());
			}
			
			return constituentSet;
			
		} else {
			
			return constituentSet;
			
		}
		
	}
	
	protected boolean dealWithAlternatives(GenericFD grammarSubTree, String path) {
		
		// first step is to make the grammarSubTree into a proper alternative
		// GRAMMAR NOTE: alt constructions are sometimes constructed without
		// attention to proper alternative FD construction being used in all cases
		// this method will clean out bad alt constructions
		
		grammarSubTree = makeAltCanonical(grammarSubTree);
		
		// altUnify needs a list, which makeAltCanonical produces from pair-shaped input. An atom
		// passes through unchanged, and altUnify then prints an error and returns false.
		boolean altUnifierResult = altUnify(grammarSubTree, path);

		return altUnifierResult;
		
	}
	
	/**
	 * Adds a grammar pair at path. The pair is grounded and its alt-waits are queued, then it is
	 * either added to an existing list through enrich or combined with the current node into a new
	 * list. Finally totalFD is reassigned to the path-resolved tree.
	 */
	protected void enrichResultWithGramarPair(
			String path, 
			GenericFD nextPairInGrammarEntry) {

		if (SurRealProperties.showUnificationTrace()) {
			System.out.println("Enriching totalFD:");
			System.out.println(totalFD);
			System.out.println("With:");
			System.out.println(nextPairInGrammarEntry);
			System.out.println("At:");
			System.out.println(path);
			TraceHandler.addToTrace("EnrichResultWithGramarPair - Enriching totalFD:");
			TraceHandler.addToTrace(totalFD.toString());
			TraceHandler.addToTrace("EnrichResultWithGramarPair - with:");
			TraceHandler.addToTrace(nextPairInGrammarEntry.toString());
			TraceHandler.addToTrace("EnrichResultWithGramarPair - at:");
			TraceHandler.addToTrace(path.toString());
		}

		GenericFD workingCopy = nextPairInGrammarEntry;

		// make a ground rule
		workingCopy = workingCopy.bringFDtoGround();

		// add any alt-waits found to waiting list
		lookForAltWaits(path, workingCopy);
		
		GenericFD wherePathPoints = totalFD.findValue(path);

		if (wherePathPoints.isList()) {

			totalFD = totalFD.enrich(path, workingCopy);			

		} else {		

			// A non-list node, e.g. an atom or a single pair, becomes the list [node, pair], so
			// both are kept.
			TableFD newFD = FDFactory.getListFD();
			newFD.add(wherePathPoints);
			newFD.add(workingCopy);
			totalFD.replaceValue(path, newFD);

		}
		
		totalFD = totalFD.resolvePaths();
		
	}


	
//	========================================	
	
	private GenericFD makeAltCanonical(GenericFD grammarSubTree) {
		
		// Rewrites a pair-shaped alternative set into a list. Each attribute along the chain
		// becomes an atom, and a final atom is split on spaces. E.g. pair a → "b c" becomes [a, b,
		// c] and pair a → b becomes [a, b]. A chain ending in a list keeps only the attribute
		// atoms, and a non-pair is returned unchanged.
		if (grammarSubTree.isPair()) {
			
			TableFD correctedList = FDFactory.getListFD();
			EntryFD badlyReadList = null;
			
			while (grammarSubTree.isPair()) {	
				
				badlyReadList = (EntryFD) grammarSubTree;
								
				correctedList.add(FDFactory.getStringFD(badlyReadList.getAttribute()));
				
				grammarSubTree = badlyReadList.getValue();
				
			}
			
			if (grammarSubTree.isValue()) {				
					
				String actualValue = ((AtomFD)grammarSubTree).getValue();
					
				if (actualValue.indexOf(" ") != -1) {
					
					StringTokenizer st = new StringTokenizer(actualValue, " ");
	
					String first = null;
						
					while (st.hasMoreTokens()) {
							
							first = st.nextToken();
							correctedList.add(FDFactory.getStringFD(first));
	
					}
						
				} else {
					
					correctedList.add(grammarSubTree);
					
				}
					
			}
			
			grammarSubTree = correctedList;
			
		} 
		
		return grammarSubTree;
		
	}
	
	////////////////////////////////////////////////////////////
	/////////////// Data Dealing with Methods ////////////////
	//////////////////////////////////////////////////////////
	public boolean isAltWait(GenericFD input) {
		
		// True only for a pair whose trimmed label is alt-wait in any case; a list that contains
		// such a pair does not count.
		boolean itIs = false;
		
		if (input.isPair()) {
			
			EntryFD pairFDinput = (EntryFD) input;
			String label = pairFDinput.getAttribute();
			label = label.trim();
			
			itIs = (label.equalsIgnoreCase("alt-wait"));
			
		}
		
		return itIs;
		
	}
	
	/**
	 * True only for an atom whose text is nil in any case; a list or pair is never nil here.
	 */
	private boolean isNil(FD fd) {
		
		boolean nil = false;
		
		if (fd.isValue()) {
				
				AtomFD valueFD = (AtomFD) fd;
				nil = (valueFD.getValue().equalsIgnoreCase("nil"));
				
		}
		
		return nil;
		
	}
	
	/**
	 * Checks each precondition pair in order and stops at the first unmet one. Pairs with other
	 * labels are skipped, so a list with no precondition pairs counts as met. Each value is a path
	 * relative to path, optionally wrapped in braces. It holds when that absolute path has a value
	 * that is neither an alt-wait nor nil.
	 */
	public boolean preconditionsMet(TableFD preconditions, String path) {

		boolean met = true;

		Iterator it = preconditions.iterator();

		while (it.hasNext() && met) {

			EntryFD nextPrecondition = (EntryFD) it.next();		
			// checking if the pair is a precondition
			if (nextPrecondition.getAttribute().equalsIgnoreCase("precondition"))
			{
				AtomFD fd4pathToCheck = (AtomFD) nextPrecondition.getValue();
				String relativePathFromHere = fd4pathToCheck.getValue();
				// E.g. "{^ number}" becomes "^ number" before buildAbsolutePath.
				if (relativePathFromHere.startsWith("{") && relativePathFromHere.endsWith("}")) {
					relativePathFromHere = relativePathFromHere.substring(1, 
							relativePathFromHere.length() - 1);
				}
				String path2checkInTotalFD = buildAbsolutePath(path,relativePathFromHere);
				if (SurRealProperties.showUnificationTrace()) System.out.println("Checking if path "+
						path2checkInTotalFD + " has value");	
				if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("PreconditionsMet - Checking if path:");
				if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace(path2checkInTotalFD.toString());
				if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("PreconditionsMet - has value.");

				met = met && totalFD.haveValue(path2checkInTotalFD);

				// we only have to go farther, if we know it has value
				if (totalFD.haveValue(path2checkInTotalFD)){

					FD fdFoundThere = totalFD.findValue(path2checkInTotalFD);

					// in order to be met, this path cannot come as an alt-wait and it
					// should not be 'nil'
					met = met && !this.isAltWait((GenericFD)fdFoundThere) &&
					!this.isNil(fdFoundThere);
				}

				if (SurRealProperties.showUnificationTrace()) System.out.println(met);
				if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace((met) + ".");

			}
			
		}
		
		if (SurRealProperties.showUnificationTrace()) System.out.println("All preconditions met: "+met);
		if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("PreconditionsMet - All preconditions met:" + met);
		
		return met;
	}
	
///////////////////////////////////////////////////////////////////////////////
///////////////////////// HELPER METHODS //////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////
	
	public String buildAbsolutePath(String path, String relativePath) {
		
		// each leading "^ " moves one level up the path
		int count = 0;
		while (relativePath.startsWith("^ ")) {
			relativePath = relativePath.substring(2);
			count++;
		}
		
		// Keeps the first tokens of path, minus one per caret, then appends the relative path.
		// E.g. path " s subj" with "^ number" gives "s number", and with "^ ^ verb" gives "verb".
		// More carets than tokens keep nothing. The result has no leading space, unlike paths
		// built by appending " label".
		StringTokenizer st = new StringTokenizer(path, " ");
		int numberOfEntries = st.countTokens();
		StringBuffer output = new StringBuffer();
		for (int n=0; n<numberOfEntries-count; n++) {
			output.append(st.nextToken());
			output.append(" ");
		}
		output.append(relativePath.trim());
		
		String result = output.toString();
		
		return result.trim();
		
	}
	
	/**
	 * Revisits every queued path that has a non-nil value. A list found there has its alt-wait
	 * value passed to dealWithAltWait, whose result is not used, and any other value is written
	 * back to its own path. No entry is removed from the queue.
	 */
	public void checkWaitingList() {
		if (SurRealProperties.showUnificationTrace()) System.out.println("[U23] ********* CHECKING WAITING LIST ***********");
		if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("[U23] ********* CHECKING WAITING LIST ***********");
		// a copy is walked, as resolving a frozen alt-wait can add new paths to the list
		Iterator it = new LinkedList<String>(pathWaitingList).iterator();
		String path = null;
		while (it.hasNext()) {
			
			path = (String) it.next();
			if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("[U23] checking path: ");
			if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace(path);
			
			// Paths without a value in the current tree are skipped.
			if (totalFD.haveValue(path)) {

				GenericFD frozenAltWait = 
					totalFD.findValue(path);
				
				if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("[U23] path has value: ");
				if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace(frozenAltWait.toString());
				
				if (!this.isNil(frozenAltWait)) {
					
					if (SurRealProperties.showUnificationTrace()) System.out.println("Checking frozen alt wait:");
					if (SurRealProperties.showUnificationTrace()) System.out.println("At path :" + path);
					
					if (SurRealProperties.showUnificationTrace()) System.out.println("In :\n" + totalFD);

					if (SurRealProperties.showUnificationTrace()) System.out.println ("Frozen alt wait is now: "+frozenAltWait);

					if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("CheckWaitingList - Checking frozen alt wait at path:");
					if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace(path.toString());
					if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("CheckWaitingList - In:");
					if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace(totalFD.toString());
					if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("Frozen alt wait is now: ");
					if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace(frozenAltWait.toString());
			
					if (frozenAltWait.isList()) {
						
						dealWithAltWait((TableFD) frozenAltWait.getValueFor("alt-wait"), path);
						
					} else {
					
						totalFD.replaceValue(path, frozenAltWait);
						if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("Adding frozen alt wait at corresponding path.");
				
					}
					
				} else {
					
					if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("[U23] frozen alt is nil! ");
					
				}
			
			}
			
		}
	
	}
	
	/**
	 * Adds the alt-wait pair itself, neither grounded nor resolved, at path through enrich. The
	 * deferred entry thereby stays in totalFD for checkWaitingList to find.
	 */
	protected void enrichInputWithAltWait(GenericFD nextPairInGrammarEntry, String path) {
	
		if (SurRealProperties.showUnificationTrace()) {
			System.out.println("Enriching with alt-wait totalFD:");
			System.out.println(totalFD);
			System.out.println("With:");
			System.out.println(nextPairInGrammarEntry);
			System.out.println("At:");
			System.out.println(path);
			TraceHandler.addToTrace("EnrichInputWithAltWait - Enriching with alt-wait totalFD:");
			TraceHandler.addToTrace(totalFD.toString());
			TraceHandler.addToTrace("EnrichInputWithAltWait - with:");
			TraceHandler.addToTrace(nextPairInGrammarEntry.toString());
			TraceHandler.addToTrace("EnrichInputWithAltWait - at:");
			TraceHandler.addToTrace(path.toString());
		}

		GenericFD workingCopy = nextPairInGrammarEntry;

		totalFD = totalFD.enrich(path, workingCopy);
		
		if (SurRealProperties.showUnificationTrace()) {
			System.out.println("Result of enriching with the alt-wait is:");
			System.out.println(totalFD);
			TraceHandler.addToTrace("EnrichInputWithAltWait - Result of enriching with the alt-wait is:");
			TraceHandler.addToTrace(totalFD.toString());
		}
	
	}
	
	/**
	 * Queues the path of every alt-wait inside grammarFD, taken relative to path, then traces the
	 * whole queue.
	 */
	private void lookForAltWaits(String path, FD grammarFD) {
		
		identifyAnyAltWaitsInGrammarFD(path, grammarFD);
		
		if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("Accumulated alt waits are:");
		if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace(waitingListToString());
		
	}
	
	/**
	 * Walks pairs and lists recursively, extending path with each pair's label. An alt-wait pair
	 * queues the path of the node holding it rather than path plus alt-wait, and its content is
	 * not searched. List entries keep the same path, and atoms add nothing. E.g. subj → (alt-wait
	 * → …) under " s" queues " s subj".
	 */
	private void identifyAnyAltWaitsInGrammarFD(String path, FD grammarFD) {

		/* If the node is a value node then do nothing */

		/* 
		 * If the  node is a pair node then add attribute to path and 
		 * check the value
		 */
		if (grammarFD.isPair()) {
			PairFunctionalDescription pairNode = 
				(PairFunctionalDescription) grammarFD;
			String label = pairNode.getAttribute();

			/* If the attribute is an alt-wait then add the path to the 
			 * waiting list */
			if (label.equalsIgnoreCase("alt-wait")) {
				pathWaitingList.add(path);
			/* Add the attribute to the path and check the value */
			} else {

				if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace("Looking for alt waits in");
				String newPath = path + " " + label;
				if (SurRealProperties.showUnificationTrace()) TraceHandler.addToTrace(newPath);
				identifyAnyAltWaitsInGrammarFD(newPath, pairNode.getValue());

			}

		}

		/* If the node is a list, iterate over its entries checking values */
		if (grammarFD.isList()) {

			ListFunctionalDescription listOfThisNode = 
				(ListFunctionalDescription) grammarFD;
			Iterator i = listOfThisNode.iterator();

			while (i.hasNext()) {

				GenericFD valueForEntry = 
					(GenericFD) i.next();
				identifyAnyAltWaitsInGrammarFD(path, valueForEntry);

			}
			return;

		}

	}
		
	/**
	 * Writes the path and the whole tree to the trace only; both callers run it only when the
	 * trace setting is on.
	 */
	private void traceTotalFD(String path) {
						
		TraceHandler.addToTrace("-------------------------------");
		TraceHandler.addToTrace("*** Current operating point is:");
		TraceHandler.addToTrace(path.trim());
		TraceHandler.addToTrace("*** Current totalFD is:\n");
		TraceHandler.addToTrace(totalFD.toString());

		
	}
	
	/**
	 * Each queued path is followed by a newline, so an empty queue gives an empty string.
	 */
	public String waitingListToString() {
		
		StringBuffer out = new StringBuffer();
		
		Iterator it = pathWaitingList.iterator();
		String path = null;
		
		while (it.hasNext()) {
			
			path = (String) it.next();
			out.append(path);
			out.append("\n");
			
		}
		
		return out.toString();
		
	}
	
}
