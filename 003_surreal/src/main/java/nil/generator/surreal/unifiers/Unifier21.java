/*
 * Unifies a feature-description tree with grammar rules chosen by the tree's category, returning
 * the enriched tree, or the input unchanged when the unifier returns null or no rule exists.
 * Control runs from unify to unify2, which looks up the rule in grammarEntries (so setGrammar must
 * run first), graph-unifies the input with it and then unifies each constituent named under "cset"
 * against its own rule. Graph unification walks the rule's pairs: absent labels are copied into
 * the input, present ones are unified recursively, "alt" tries alternatives in order, and
 * "alt-wait" first checks its preconditions. A null result means failure and propagates upward.
 * Paths are space-separated label sequences grown from the empty root path, and alt-wait paths
 * whose preconditions fail are queued in pathWaitingList.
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

public class Unifier21  implements Unifier {


	  /**
	   * The whole tree given to unify(FD); checkWaitingList reads queued paths from it, so it must
	   * be set before any path is queued.
	   */
	  FD totalFD;
	  public HashMapGrammar grammarEntries;
	  /**
	   * Paths of alt-wait pairs whose preconditions were unmet; graphUnifyPair appends to it and
	   * nothing in this class removes entries.
	   */
	  List<String>	pathWaitingList = new LinkedList<String>();



	  @Override
	  public void setGrammar(FD grammar) {

	    // grammar -- list of FD, one for each entry

	    grammarEntries = new HashMapGrammar(grammar);

	  }



	  @Override
	  public FD unify (FD data) {

	    totalFD = data;

	    // The empty string is the root path; each recursion appends " " plus a label.
	    return unify(data, "");

	  }



	  public FD unify( FD data, String path )  {

	    checkWaitingList();

	    // An input that is itself an alt-wait pair is returned untouched instead of unified.
	    if (!	isAltWait	((GenericFD) data))

	      data = unify2( data, path );

	    return data;

	  }

	      

	  public FD unify2( FD data, String path )  {

	    if (data.isValue()) {

	      AtomFD valueInput = (AtomFD) data ;

	      // A "none" atom falls through and is returned as it came; any other atom is also
	      // returned unchanged.
	      if (valueInput.getValue().equalsIgnoreCase("none")) {

		// Should we return it as a none FD, or empty the parent ?

	      } 

	    } else {

	      String catOfInput = grammarEntries.getCatForFD( data );

	      GenericFD partialResult = null;

	      try {

		FD matchingGrammarEntry = (FD) grammarEntries.get( catOfInput );

		GenericFD  applicableGrammarEntry  = (GenericFD) matchingGrammarEntry;

		partialResult = unify((GenericFD) data, 

				      applicableGrammarEntry,

				      path);

	      } catch (NoRuleForCatException e) {

		// With no rule for the category, partialResult stays null and the original data is
		// returned.
		e.printStackTrace();

	      }

	      // A failed unification also yields null here, so the caller gets the original data back
	      // rather than null.
	      if (partialResult != null)

		data = partialResult.resolvePaths();

	    }

	    return data;

	  }



	  public GenericFD unify(GenericFD input, GenericFD grammar, String path) {

	    if (! isAltWait( input ))

	      input = unify2( input, grammar, path );

	    return input;

	  }

	  

	  public GenericFD unify2(GenericFD input, GenericFD grammar, String path) {

	    // Constituents are unified only after the top level succeeds, so they are visited in the
	    // tree that already holds the rule's features.
	    input = graphUnify(input,grammar, path);

	    if ((input != null) && 

		(input.haveAttribute("cset"))) {

	      input = recursivelyUnifyCsets(input,grammar, path); 

	    }

	    return input;

	  }	



	  protected GenericFD recursivelyUnifyCsets(GenericFD totalFD, GenericFD grammar, String path) {

	    // Example: cset "subj obj" unifies the subj subtree with path "<path> subj", then obj; the
	    // first null result makes the whole method return null.
	    GenericFD valueForCset = totalFD.getValueFor("cset");

	    String constituentSet = makeCsetCanonical( valueForCset );

	    StringTokenizer st = new StringTokenizer( constituentSet, " " );

	    String nextConstituentsCat = null;

	    GenericFD previousSubTree = null;

	    GenericFD newSubTree = null;

	    boolean fail = false;

	    while (st.hasMoreTokens() && !fail) {

	      nextConstituentsCat = st.nextToken();

	      previousSubTree = totalFD.findValue( nextConstituentsCat );

	      // Links the constituent to its container before it is unified on its own.
	      previousSubTree.setParent( totalFD );

	      newSubTree  = (GenericFD) unify( previousSubTree, path + " " + nextConstituentsCat);

	      if (!(fail = (newSubTree == null)))

		totalFD.replaceValue(nextConstituentsCat,newSubTree);

	      else 

		totalFD = null;

	    }

	    return totalFD;

	  }



	  // Fails if input does not have a matching part 

	  protected GenericFD graphUnify(GenericFD input, GenericFD grammar, String path) {

	    if (SurRealProperties.showUnificationTrace()) {

	      System.out.println("Graph Unify - Input is:"+input);

	      System.out.println("Graph Unify - Grammar is:"+grammar);

	    }



	    TableFD listFDgrammar = null;

	    GenericFD nextPairInGrammarEntry = null;

	    Iterator i = null;

	    boolean fail = false ;

	    if( !fail &&(input != null)) {

	      // An input atom "none" skips every grammar check and is returned as is.
	      if (!input.isValue() || 

		  !(((AtomFD)input).getValue()).equalsIgnoreCase("none")) {

		// The three shape tests are separate ifs, not else-ifs; each applies to the input produced
		// so far.
		if (grammar.isValue()) {

		  input = atomUnify(input, grammar, path);

		}

		if (grammar.isPair()) {

		  input = graphUnifyPair( input, grammar, path);

	

		}

		// Pairs are applied one after another to the same input; the first null stops the loop and
		// the method returns null.
		if (grammar.isList()) {

		  // grammar is a list of pairs

		  listFDgrammar = (TableFD) grammar;

		  i = listFDgrammar.iterator();

		  while ((i.hasNext()) && !fail) {

		    nextPairInGrammarEntry = (GenericFD) i.next();

		    input = graphUnifyPair( input, nextPairInGrammarEntry, path );

		    fail = (input == null);

		  }

		}

	      }

	    }

	    if (!fail && SurRealProperties.showUnificationTrace()) {

	      System.out.println("Result of unification is:\n"+input);

	    }

	    return input;

	  }



	  protected GenericFD graphUnifyPair(GenericFD input, 

					 GenericFD nextPairInGrammarEntry,

					 String path) {

	    System.out.println( path.trim() );

	    EntryFD pairFDgrammar;

	    String label;

	    GenericFD grammarSubTree;

	    GenericFD inputSubTree;

	    GenericFD value;

	    pairFDgrammar = (EntryFD) nextPairInGrammarEntry;

	    label = pairFDgrammar.getAttribute();

	    label = label.trim(); // remove whitespace

	    grammarSubTree = pairFDgrammar.getValue();

	    // The alt-wait value is a list: its first entry holds the preconditions, its second the
	    // alternatives.
	    if (label.equalsIgnoreCase("alt-wait")) {

	      path = path + " " + label;

	      path = path.trim();

	      // first entry holds the preconditions, second the alternatives

	      TableFD listFDentries = (TableFD) grammarSubTree;

	      Iterator it = listFDentries.iterator();

	      TableFD listFDpreconditions = (TableFD) it.next();

	      // Alternatives are tried only if every precondition path already has a value; otherwise
	      // the pair is stored in the input and its path queued.
	      if (preconditionsMet( listFDpreconditions, input )) {

		GenericFD listFDalternatives = (GenericFD) it.next();		

		input = dealWithAlternatives( input, listFDalternatives, path);

	      } else {

		input = enrichInputWithAltWait( 

					       input, nextPairInGrammarEntry );

		System.out.println("Adding to path waiting list: "+ path);

		pathWaitingList.add( path );

	      }

	    } else 

	      if (label.equalsIgnoreCase("alt")) {

	    		input = dealWithAlternatives(input, grammarSubTree, path);

	      } else {

		// A label missing from the input adopts the grammar's grounded pair; a present label is
		// unified recursively, except pattern, cset and alt-wait, whose input values are kept.
		if ( !(input.haveAttribute(label))) {

		  input = enrichInputWithGramarPair(input, 

						    nextPairInGrammarEntry);

		} else {

		  // The recursion step

			inputSubTree = input.getValueFor(label);

	      // Don't do recursion on patterns here 

		  if (!label.equalsIgnoreCase("pattern") &&

		      !label.equalsIgnoreCase("cset") &&

		      !label.equalsIgnoreCase("alt-wait") ) {

		    value = graphUnify( inputSubTree, 

					grammarSubTree,

					  path + " " + label );

		    // A failed sub-unification fails the whole input by returning null.
		    if (value!=null) { // we can assume it had one

		      input.replaceValue(label, value);

		    } else {

		      input = null;

		    }

		  }

		}



	      } 

	    return input;

	  }

	      

	  /**
	   * Rules: grammar "nil" accepts anything; grammar "none" accepts only an input atom "nil" or
	   * "none"; any other grammar atom needs an equal input atom, case ignored. Example: input
	   * "Sing" against "sing" is kept, "plur" gives null. A non-atom input against an ordinary
	   * atom passes unchanged.
	   */
	  private GenericFD atomUnify(GenericFD input, GenericFD grammar, String path) {

	    AtomFD stringFDgrammar;

	    String stringGrammar;

	    GenericFD parent;

	    AtomFD stringFDinput;

	    String stringInput;

	    if (grammar.isValue()) {



	      stringFDgrammar = (AtomFD) grammar;



	      stringGrammar = stringFDgrammar.getValue();

	      if (stringGrammar.equalsIgnoreCase("nil")) {

	      } else if (stringGrammar.equalsIgnoreCase("none")) {

		if ((input.isValue()) && 

		    ((((AtomFD)input).getValue()).equalsIgnoreCase("nil")))  {

		  parent = input.getParent();       

		  // The grammar atom object itself is put in the tree and re-parented to the input's
		  // parent.
		  input = grammar;       

		  input.setParent( parent );  

		} else if ((input.isValue()) && 

			   ((((AtomFD)input).getValue()).equalsIgnoreCase("none")))  {

		  parent = input.getParent();       

		  input = grammar;       

		  input.setParent( parent );  

		} else 

		  input = null;

	      } else {

		if (input.isValue()) {

		  stringFDinput = (AtomFD) input;

		  stringInput = stringFDinput.getValue();

		  if (stringInput.equalsIgnoreCase(stringGrammar)) {

		  } else {

		    input = null;

		  }

		}



	      }

	    }

	    return input;

	  }



	  /**
	   * Tries list alternatives in order and returns the first successful unification re-parented
	   * like the input; returns null if none succeeds or the grammar is not a list.
	   */
	  protected GenericFD altUnify(GenericFD input, GenericFD grammar, String path) {

	    boolean        found   		= false;

	    TableFD        list			= null;

	    GenericFD      result			= null;

	    Iterator       i			= null;

	    GenericFD      nextAlternative	= null;

	    GenericFD      unificationResult = null;





	    if (grammar.isList()) {

	      list = (TableFD) grammar;

	      i = list.iterator();

	      while((!found) && i.hasNext()) {

		nextAlternative = (GenericFD) i.next();

		// Each alternative is given the input's parent before it is unified.
		nextAlternative.setParent( input.getParent() );

		// each alternative works on its own copy, so a failed one leaves the input untouched
		unificationResult = graphUnify( (GenericFD) UnOptimizedDeepCopy.copy(input), 

						nextAlternative,

						path);

		found = (unificationResult != null);

	      }

	      if (found) {

		result = unificationResult;

		result.setParent( input.getParent() );

	      }

	    }



	    else {

	      System.out.println("Error: alt unify called on something that is not list");

	    }

	    return result;

	  }



	  /**
	   * Flattens a cset into one space-separated string. Example: nested pairs subj → verb → "obj"
	   * give "subj verb obj"; an atom list [subj, obj] gives " subj obj", whose leading space the
	   * tokenizer ignores.
	   */
	  protected String makeCsetCanonical(GenericFD valueForCset) {

	    EntryFD tot;

	    String constituentSet;

	    AtomFD nextStringEntry;

	    Iterator i = null;

	    constituentSet = "";



	    if (valueForCset.isValue()) {

	      constituentSet =  ((AtomFD) valueForCset).getValue() ;

	    } 

	    if (valueForCset.isPair()) {

	      tot = (EntryFD) valueForCset;

	      constituentSet = tot.getAttribute();

	      valueForCset = tot.getValue() ;

	      while (!valueForCset.isValue()) {

		tot = (EntryFD) valueForCset;

		constituentSet = constituentSet +" "+ tot.getAttribute();

		valueForCset = tot.getValue();

	      }



	      constituentSet = constituentSet +" "+ ((AtomFD) valueForCset).getValue() ;



	    }

	    // Only a top-level list reaches this, since the pair branch always ends on an atom.
	    if (valueForCset.isList()) {

	      i = ((TableFD) valueForCset).iterator();

	      while(i.hasNext()) {

		nextStringEntry = (AtomFD) i.next();

		constituentSet = constituentSet +" "+ nextStringEntry.getValue();

	      }

	    } 



	    return constituentSet;

	  } 



	  protected GenericFD dealWithAlternatives(

					  GenericFD inputSubTree, 

					  GenericFD grammarSubTree,

					  String path

					  ) {

	    grammarSubTree = 

	        makeAltCanonical( grammarSubTree );

	    // Alternatives are normalised to a list first because altUnify accepts only lists.
	    return altUnify(inputSubTree, grammarSubTree, path);

	  }



	  /**
	   * Grounds the grammar pair, merges it at the input's root path and resolves paths in the
	   * result.
	   */
	  protected GenericFD enrichInputWithGramarPair(GenericFD input, 

					       GenericFD nextPairInGrammarEntry) {

	    GenericFD workingCopy;

	    workingCopy = nextPairInGrammarEntry;

	    // The grammar pair is re-parented before grounding; the input's parent is used.
	    workingCopy.setParent( input.getParent() );    

	    workingCopy = workingCopy.bringFDtoGround();

	    input = input.enrich("", workingCopy);

	    input = input.resolvePaths();	

	    return input;

	  }



	  /**
	   * Turns alternatives read as nested pairs into a flat list. Example: a → b → "c d" becomes
	   * [a, b, c, d]; a final value without spaces is added as one entry. Non-pairs are returned
	   * unchanged.
	   */
	  private GenericFD makeAltCanonical(GenericFD grammarSubTree) {

	    TableFD correctedList;

	    EntryFD badlyReadList;

	    StringTokenizer st;

	    String actualValue;

	    String first;

	    if (grammarSubTree.isPair()) {

	      // We have a list that has been badly read as nested pairs

	      correctedList = FDFactory.getListFD();

	      while(grammarSubTree.isPair()) {

		badlyReadList = (EntryFD) grammarSubTree;

		correctedList.add(FDFactory.getStringFD(badlyReadList.getAttribute()));

		grammarSubTree = badlyReadList.getValue();

	      }

	      if (grammarSubTree.isValue()) {

		// base case (a pair always ends in a value).

		actualValue = ((AtomFD) grammarSubTree).getValue();

		if (actualValue.indexOf(" ") != -1) {

		  st = new StringTokenizer(actualValue," ");

		  first = null;

		  while(st.hasMoreTokens()) {

		    first = st.nextToken();

		    correctedList.add(FDFactory.getStringFD(first));

		  }

		} else correctedList.add(grammarSubTree);



	      } 

	      grammarSubTree = correctedList;

	      return grammarSubTree;

	    } else return grammarSubTree;

	  }



	  /**
	   * True only for a pair whose trimmed label is "alt-wait", case ignored; atoms and lists give
	   * false.
	   */
	  public boolean isAltWait(GenericFD input) {

	    boolean  	 itIs = false ;

	    String 	 label; 



	    if (input.isPair()) {

	      EntryFD pairFDinput = (EntryFD) input; 

	      label = pairFDinput.getAttribute();

	      label = label.trim(); // remove whitespace

	      itIs = label.equalsIgnoreCase("alt-wait");

	    }

	    return itIs;

	  }



	  /**
	   * Each precondition is a pair whose atom value names a path; all paths must have a value in
	   * the input. An empty list gives true, and checking stops at the first missing value.
	   */
	  public boolean preconditionsMet( TableFD preconditions, GenericFD input ) {

	    boolean  		met = true ;

	    EntryFD 		nextPrecondition;

	    Iterator 		it;

	    AtomFD              fd4pathToCheck;



	    it = preconditions.iterator();

	    while (it.hasNext() && met) {

	      nextPrecondition = (EntryFD) it.next();

	      fd4pathToCheck = (AtomFD) nextPrecondition.getValue();

	      System.out.println("Checking if path "+fd4pathToCheck+" has value");

	      met = met && 

		input.haveValue(fd4pathToCheck.getValue());

	      System.out.println(met);

	    }

	    return met;

	  }





	  /**
	   * Prints each queued path with the value found at it in totalFD; no state is changed.
	   */
	  public void checkWaitingList() {

	    // FIXME: implement

	    GenericFD frozenAltWait = null;

	    for (String path : pathWaitingList) {

	  	frozenAltWait = totalFD.getValueFor(path);

	  	System.out.println("Checking frozen alt wait:");

	  	System.out.println("At path :"+path);

	  	System.out.println("In :"+ totalFD);

	  	System.out.println(frozenAltWait);

	    }

	  }



	  /**
	   * Unlike enrichInputWithGramarPair, the pair is merged without grounding or path resolution.
	   */
	  protected GenericFD enrichInputWithAltWait(GenericFD input, 

						GenericFD nextPairInGrammarEntry) {

	    GenericFD workingCopy;

	    workingCopy = nextPairInGrammarEntry;

	    workingCopy.setParent( input.getParent() );    

	    input = input.enrich("", workingCopy);

	    return input;

	  }





}
