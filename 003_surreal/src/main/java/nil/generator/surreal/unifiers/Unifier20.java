/*
 * Unifies a feature description with a grammar indexed by category: unify(FD) records the whole
 * input, looks up the grammar entry for its category, graph-unifies the two, then recurses into
 * every constituent listed under cset and patches each result back in. Graph unification walks the
 * grammar's pairs in order: atoms must match (with nil and none treated specially), alt takes the
 * first alternative that unifies with a deep copy of the input, and alt-wait defers its
 * alternatives until its precondition paths have values. setGrammar must run before unify, and the
 * fields below are instance state shared by every call, including recursive ones.
 */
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
import nil.generator.surreal.tools.UnOptimizedDeepCopy;

/**
 * Unifier for SurRealGrammar to provide additional functionality
 *
 */
public class Unifier20 implements Unifier {

	
	/**
	 * Overwritten by every unify2(FD, String) call, recursive ones included, so after constituent
	 * recursion it holds the last subtree unified.
	 */
	protected GenericFD inputFD; 
	/**
	 * Set only by unify(FD); checkWaitingList resolves waiting paths against it. unify2(GenericFD,
	 * GenericFD, String) declares a local of the same name that shadows this field.
	 */
	FD totalFD;
	public HashMapGrammar grammarEntries;
	/**
	 * Paths of alt-wait entries whose preconditions were not met. Entries accumulate across calls,
	 * and checkWaitingList only prints them.
	 */
	List<String> pathWaitingList = new LinkedList<String>();
	
	/**
	 * Builds the category lookup that unify2 uses; unification before this call has no grammar to
	 * consult.
	 */
	public void setGrammar(FD grammar) {
		this.grammarEntries = new HashMapGrammar(grammar);
	}
		
	public FD unify(FD data) {
		totalFD = data;
		return unify(data, "");
	}
	
	public FD unify(FD data, String path) {
		// Prints each deferred alt-wait at the start of every unification, including each
		// constituent-level one.
		checkWaitingList();
		FD result = null;
		// A pair labelled alt-wait is returned untouched rather than unified.
		if (! isAltWait((GenericFD)data)){
			result = unify2(data, path);
		} else {
			result = data;	
		}
		return result;
	}
	
	public FD unify2(FD data, String path) {
		this.inputFD = (GenericFD)data;
		
		FD result = null;
		// Atom input passes through only when it is "none" (case-insensitive); any other atom,
		// such as "yes", leaves result null and so fails.
		if(this.inputFD.isValue()) {
			AtomFD valueInput = (AtomFD) inputFD;
			if(valueInput.getValue().equalsIgnoreCase("none")) {
				result = this.inputFD;
			}
		} else {
			// If no rule exists for the category, the exception is printed and the result stays
			// null.
			String catOfInput=this.grammarEntries.getCatForFD(data);
			GenericFD partialResult=null;
			try {
				FD matchingGrammarEntry = (FD)this.grammarEntries.get(catOfInput);
				GenericFD applicableGrammarEntry=(GenericFD)matchingGrammarEntry;
				partialResult = unify(this.inputFD, applicableGrammarEntry, path);
				result = partialResult;
			} catch (NoRuleForCatException e) {
				e.printStackTrace();
			}
			if(partialResult != null) {
				// Paths inside the unified result are resolved only after a successful
				// unification.
				result = partialResult.resolvePaths();
			}
		}	
		
		return result;
	}
	
	public GenericFD unify( GenericFD input, GenericFD grammar, String path) {
		GenericFD result = null;
		if(! isAltWait(input)) {
			result = unify2(input, grammar, path);
		} else {
			result = input;	
		}
		return result;
	}
	
	public GenericFD unify2( GenericFD input, GenericFD grammar, String path) {
		GenericFD totalFD=null;
		totalFD=graphUnify(input,grammar, path);
		// Constituent recursion happens only when the unified FD carries a cset attribute.
		if ( totalFD != null &&	 totalFD.haveAttribute("cset") ) {
			totalFD = recursivelyUnifyCsets(totalFD, grammar,path);
		}
		return totalFD;
	}
	
	// Standard unification functionality
    
	protected GenericFD recursivelyUnifyCsets(GenericFD totalFD, GenericFD grammar, String path) {
		// The cset is flattened to space-separated category names, and each named subtree is
		// unified as its own input. The first failure nulls the whole FD and stops the loop;
		// otherwise each subtree is replaced by its unified form.
		GenericFD valueForCset=totalFD.getValueFor("cset");
		String constituentSet = makeCsetCanonical(valueForCset);
		StringTokenizer st = new StringTokenizer(constituentSet," ");
		String nextConstituentsCat=null;
		GenericFD previousSubTree=null, newSubTree=null;	
		boolean fail=false;
		while (st.hasMoreTokens() & !fail) {
			// recursion at the constituent level
			nextConstituentsCat = st.nextToken();
			previousSubTree = totalFD.findValue(nextConstituentsCat);
			previousSubTree.setParent(totalFD);
					// The path grows by the constituent's name, so for path "s" and constituent
					// "subj" the recursion runs with "s subj".
					newSubTree = (GenericFD) unify(previousSubTree, path+" "+nextConstituentsCat);
			fail=(newSubTree==null);
			// determine how to patch into graph
			if (!fail) {
				totalFD.replaceValue(nextConstituentsCat, newSubTree);
			} else {
				totalFD=null;
			}
		}

		return totalFD;
	}
	
	protected GenericFD graphUnify(GenericFD input, GenericFD grammar, String path) {
		if(SurRealProperties.showUnificationTrace()) {
		System.out.println("Graph Unify - Input is:"+input);
		System.out.println("Graph Unify - Grammar is:"+grammar);
		}
		// Base cases first:
		GenericFD result = null;
		boolean fail=false;
		
		//Failures by default:
		if(input == null || (input.isValue() && ((AtomFD)input).getValue().equalsIgnoreCase("none")) ) {
			// fail inherited from above
		} else {
			// Grammar atom, pair and list are tried in turn against the same input variable. A
			// null from atomUnify or graphUnifyPair is returned as the result without setting
			// fail. A null input returns null, and an input atom "none" is returned unchanged.
			if (grammar.isValue()) {
				input = atomUnify(input, grammar, path);
			}
			if (grammar.isPair()) {
				input = graphUnifyPair(input, grammar, path);
			}
			if (grammar.isList()) { 
				TableFD listFDgrammar = (TableFD) grammar;
				GenericFD nextPairInGrammarEntry = null;
				// Each pair's result becomes the input for the next pair, so later pairs see what
				// earlier ones added. Iteration stops at the first null.
				for(Iterator i = listFDgrammar.iterator(); i.hasNext() && !fail; ) { 
					nextPairInGrammarEntry = (GenericFD) i.next(); 
					input= graphUnifyPair(input, nextPairInGrammarEntry, path);
					fail = input==null;
				}
			}
		}
	
		if(! fail) {
			result = input;
			if(SurRealProperties.showUnificationTrace()) {
			System.out.println("Result of unification is:\n"+result);
			}
		}
		return result;
	}

	protected GenericFD graphUnifyPair(GenericFD input, GenericFD nextPairInGrammarEntry, String path) {
		System.out.println(path.trim());
		GenericFD result = null;
		EntryFD pairFDgrammar = (EntryFD) nextPairInGrammarEntry;
		String label = pairFDgrammar.getAttribute();
		label = label.trim();
		GenericFD grammarSubTree = pairFDgrammar.getValue();
		// The alt-wait value is a list whose first element is the precondition list and whose
		// second is the alternatives.
		if(label.equalsIgnoreCase("alt-wait")) {
			path = path+" "+label;
			path = path.trim();
			TableFD listFDentries = (TableFD) grammarSubTree;
			Iterator it = listFDentries.iterator();
			TableFD listFDpreconditions = (TableFD) it.next();
			if(preconditionsMet(listFDpreconditions,input)) {
				GenericFD listFDalternatives = (GenericFD) it.next();
				result = dealWithAlternatives(input, listFDalternatives, path);
				
			} else {
				// preconditions not yet met: keep the alt-wait and remember its path
				result = enrichInputWithAltWait(input, nextPairInGrammarEntry);
				System.out.println("Adding to path waiting list: "+path);
				pathWaitingList.add(path);
			}
		}else if(label.equalsIgnoreCase("alt")) {
			result = dealWithAlternatives(input, grammarSubTree, path);
		} else {
			// A label absent from the input is copied in from the grammar after grounding.
			if(! input.haveAttribute(label)) {		
				result = enrichInputWithGramarPair(input,nextPairInGrammarEntry);
			}else {
				GenericFD inputSubTree = input.getValueFor(label);
				// Present pattern and cset values keep the input's version without unifying.
				// alt-wait is handled earlier, so it never reaches this test.
				if(!label.equalsIgnoreCase("pattern")&&! label.equalsIgnoreCase("cset")&& !label.equalsIgnoreCase("alt-wait")) {
					// For example, path "s subj" and label "number" recurse with "s subj number".
					// A failed sub-unification makes the whole pair fail.
					GenericFD value = graphUnify(inputSubTree, grammarSubTree, path + " " + label);
					if(value!=null) {
						input.replaceValue(label, value);
						result = input;
					}else {
						result = null;
					}
				}else {// pattern, cset and alt-wait are kept as they are
					result = input;
				}
			}
		}
		return result;
	}
	
	/**
	 * An atom gives its string. A pair chain subj→verb→"obj" gives "subj verb obj". A list appends
	 * each atom after a space, leaving a leading space that StringTokenizer skips.
	 */
	protected String makeCsetCanonical(GenericFD valueForCset) {
		String constituentSet="";
		if(valueForCset.isValue()) {
			 constituentSet = ((AtomFD)valueForCset).getValue();
		}
		if(valueForCset.isPair()) {
			EntryFD tot=(EntryFD)valueForCset;
			constituentSet = tot.getAttribute();
			valueForCset = tot.getValue();
			while(! valueForCset.isValue()) {
				tot=(EntryFD)valueForCset;
				constituentSet = constituentSet + " "+tot.getAttribute();
				valueForCset = tot.getValue();
			}
			constituentSet = constituentSet + " "+((AtomFD)valueForCset).getValue();
		}
		if(valueForCset.isList()) {
			TableFD listFDcset = (TableFD) valueForCset;
			AtomFD nextStringEntry = null;
			for (Iterator i = listFDcset.iterator(); i.hasNext(); ) {
				nextStringEntry = (AtomFD) i.next();
				constituentSet = constituentSet + " "+ nextStringEntry.getValue();
			}
			
		}
		return constituentSet;
	}

	protected GenericFD dealWithAlternatives(GenericFD inputSubTree,
			GenericFD grammarSubTree, String path) {
		grammarSubTree = makeAltCanonical(grammarSubTree);
		return altUnify(inputSubTree, grammarSubTree, path);
	}
	
	protected GenericFD enrichInputWithGramarPair(GenericFD input, GenericFD nextPairInGrammarEntry) {
		// The grammar pair itself is reparented and grounded, since this assignment does not copy
		// it.
		GenericFD workingCopy = nextPairInGrammarEntry;
		workingCopy.setParent(input.getParent());
		workingCopy = workingCopy.bringFDtoGround();
		input = input.enrich("",workingCopy);
		input = input.resolvePaths();
		return input;
	}
	
	/**
	 * Grammar "nil" accepts any input. Grammar "none" accepts only an input atom nil or none and
	 * returns the grammar atom. Any other grammar atom needs an input atom equal ignoring case, so
	 * "Sg" against "sg" returns the input. All other cases return null.
	 */
	private GenericFD atomUnify(GenericFD input, GenericFD grammarSubTree, String path) {
		GenericFD result = null;
		if( ! grammarSubTree.isValue() ) return result;
		AtomFD stringFDgrammar = (AtomFD) grammarSubTree;
		String stringGrammar = stringFDgrammar.getValue();
		if(stringGrammar.equalsIgnoreCase("nil")) {
			result = input;
			result.setParent(input.getParent());
		} else if(stringGrammar.equalsIgnoreCase("none")) {
			if((input.isValue() && ((AtomFD)input).getValue().equalsIgnoreCase("nil"))) {
				result = grammarSubTree;
				result.setParent(input.getParent());
			} else if((input.isValue() && ((AtomFD)input).getValue().equalsIgnoreCase("none"))) {
				result = grammarSubTree;
				result.setParent(input.getParent()); 
			} else {
				result = null;
			}
		} else if( input.isValue() ) {
			AtomFD stringFDinput = (AtomFD) input;
			String stringInput = stringFDinput.getValue();
			if(stringInput.equalsIgnoreCase(stringGrammar)) {
				result = input;
				result.setParent(input.getParent());
			}
		}
		return result;
	}
	
	/**
	 * Alternatives are tried in order, and the first non-null result wins. A non-list grammar
	 * prints an error and returns null.
	 */
	protected GenericFD altUnify(GenericFD input, GenericFD grammar, String path) {
		GenericFD result=null;
		if( ! grammar.isList() ) {
			System.out.println("Error: alt unify called on something that is not list");
		} else {
			TableFD list = (TableFD) grammar;
			boolean found = false;
			for(Iterator i = list.iterator(); !found & i.hasNext(); ) {
				GenericFD nextAlternative = (GenericFD) i.next();
				nextAlternative.setParent(input.getParent());
				// each alternative works on its own copy, so a failed one leaves the input untouched
				result = graphUnify((GenericFD) UnOptimizedDeepCopy.copy(input), nextAlternative, path);
				found = result != null;
			}
		
			if(result!=null) {
				result.setParent(input.getParent());
			}
		}
		return result;
	}
	
	/**
	 * A pair chain a→b→"c d" becomes the list [a, b, c, d]. A final atom without a space is
	 * appended as it is. Non-pair input is returned unchanged.
	 */
	private GenericFD makeAltCanonical(GenericFD grammarSubTree) {
		if( grammarSubTree.isPair() ) {
			TableFD correctedList = FDFactory.getListFD();
			EntryFD badlyReadList = null;
			while ( grammarSubTree.isPair() ) {
				badlyReadList = (EntryFD) grammarSubTree;
				correctedList.add(FDFactory.getStringFD(badlyReadList.getAttribute()));
				grammarSubTree = badlyReadList.getValue();
			}
			if(grammarSubTree.isValue()) {
				String actualValue = ((AtomFD)grammarSubTree).getValue();
				if(actualValue.indexOf(" ")!=-1) {
					StringTokenizer st = new StringTokenizer(actualValue, " ");
					String first = null;
					while(st.hasMoreTokens()) {
						first = st.nextToken();
						correctedList.add(FDFactory.getStringFD(first));
					}
				}else {
					correctedList.add(grammarSubTree);
				}
			}
			grammarSubTree = correctedList;
		}
		
		return grammarSubTree;
	}

	public boolean isAltWait(GenericFD input) {
		boolean itIs = false;
		// Only a pair whose trimmed label equals alt-wait, ignoring case, counts.
		if(input.isPair()) {
			EntryFD pairFDinput = (EntryFD) input;
			String label = pairFDinput.getAttribute();
			label = label.trim();
			itIs = label.equalsIgnoreCase("alt-wait");
			
		}
		return itIs;
	}

	/**
	 * Each precondition's value is an atom naming a path, and every path must have a value in the
	 * input. An empty list yields true.
	 */
	public boolean preconditionsMet(TableFD preconditions, GenericFD input) {
		boolean met = true;
		for(Iterator it = preconditions.iterator();it.hasNext()&met; ) {
			EntryFD nextPrecondition = (EntryFD) it.next();
			AtomFD fd4pathToCheck = (AtomFD) nextPrecondition.getValue();
			System.out.println("Checking if path " + fd4pathToCheck + " has value");
			met = met && input.haveValue(fd4pathToCheck.getValue());
			System.out.println(met);
		}
		return met;
	}
	
	public void checkWaitingList(){
		for(String path:pathWaitingList) {
			// Requires that unify(FD) has set totalFD. Each frozen entry is only printed here.
			GenericFD frozenAltWait = totalFD.getValueFor(path);
			System.out.println("Checking frozen alt wait:");
			System.out.println("At path :"+path);
			System.out.println(frozenAltWait);
		}
	}

	/**
	 * Unlike enrichInputWithGramarPair, the alt-wait pair is added without grounding or path
	 * resolution, so it stays in the input in its deferred form.
	 */
	protected GenericFD enrichInputWithAltWait(GenericFD input, GenericFD nextPairInGrammarEntry) {
		GenericFD workingCopy = nextPairInGrammarEntry;
		workingCopy.setParent(input.getParent());
		input = input.enrich("",workingCopy);
		return input;
	}
}
