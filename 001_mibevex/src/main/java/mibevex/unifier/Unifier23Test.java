/*
 * Console driver for Unifier23, which receives its input through setTotalFD and then unifies a
 * single grammar FD against it with unify(grammar, ""). Each test builds an input and a grammar
 * with FDFactory, seeds the shared unifier with the input, runs unify and returns its boolean.
 * main calls the tests in a fixed order and prints a header, a description and the result for
 * each; nothing is asserted. The cases move from string atoms, through attribute pairs, to list
 * tables on the grammar side and then on the input side. They end with nested pairs and with
 * grammars that pair the attribute "alt" with a list of candidate FDs.
 */
package mibevex.unifier;

import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.unifiers.Unifier23;

public class Unifier23Test {
	
	/**
	 * A single unifier is reused across all tests; each test seeds it with its own input through
	 * setTotalFD before it unifies.
	 */
	Unifier23 unifier = new Unifier23();
	
	public boolean test0(){
		GenericFD input = FDFactory.getStringFD("algo");
		GenericFD grammar = FDFactory.getStringFD("nil");
		// The input is not an argument of unify here. It has to be installed with setTotalFD
		// first, and every test in this class calls the two in that order.
		unifier.setTotalFD(input);
		// The second argument is the empty string in every call in this class.
		return unifier.unify(grammar,"");		
	}

	public boolean test1(){
		GenericFD input = FDFactory.getStringFD("algo");
		// Same as test0 except that the grammar atom is the literal "none" instead of "nil".
		GenericFD grammar = FDFactory.getStringFD("none");
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}

	public boolean test2(){
		GenericFD input = FDFactory.getStringFD("algo");
		GenericFD grammar = FDFactory.getStringFD("algo");
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");
	}
	
	public boolean test3(){
		GenericFD input = FDFactory.getStringFD("algo");
		GenericFD grammar = FDFactory.getStringFD("distinto");
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");
	}
	
	public boolean test10(){
		// Pair versions of test0 to test3: input and grammar share the attribute "valor" and
		// differ only in the atom it wraps.
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("nil"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}

	public boolean test11(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("none"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}

	public boolean test12(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test13(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("distinto"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");
	}

	public boolean test20(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		// The grammar is a list table whose single element has the same attribute and atom as the
		// input pair.
		TableFD grammar = FDFactory.getListFD();
		GenericFD grammar1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		grammar.add(grammar1);
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test20a(){
		// Two elements in the list
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		// As in test20, the first list element matches the input pair in both attribute and atom.
		TableFD grammar = FDFactory.getListFD();
		GenericFD grammar1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		grammar.add(grammar1);
		// The second element uses another attribute and another atom, so only the first element
		// shares the input's attribute "valor".
		GenericFD grammar2 = FDFactory.getPairFD("otro", FDFactory.getStringFD("distinto"));
		grammar.add(grammar2);
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}

	public boolean test21(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		TableFD grammar = FDFactory.getListFD();
		// The list element shares the input's attribute "valor" but wraps a different atom, giving
		// the conflict case named in main.
		GenericFD grammar1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("distinto"));
		grammar.add(grammar1);
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");
	}

	public boolean test22(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		TableFD grammar = FDFactory.getListFD();
		// The grammar element uses the attribute "otrovalor", so input and grammar share no
		// attribute name.
		GenericFD grammar1 = FDFactory.getPairFD("otrovalor", FDFactory.getStringFD("distinto"));
		grammar.add(grammar1);
		unifier.setTotalFD(input);
		boolean result = unifier.unify(grammar, "");
		// The expected list is the input followed by the grammar element. It is only printed
		// beside getTotalFD for a visual comparison, and the method returns the unify result
		// alone.
		TableFD expectedResult = FDFactory.getListFD();
		expectedResult.add(input);
		expectedResult.add(grammar1);
		System.out.println(expectedResult);
		// Read after unify, so it shows the total FD as this call left it.
		System.out.println(unifier.getTotalFD());
		return result;
	}
	
	public boolean test23(){
		// From here the sides swap: the input is a list table holding one pair, and the grammar is
		// a single pair with the same attribute.
		TableFD input = FDFactory.getListFD();
		GenericFD input1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		input.add(input1);
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test24(){
		TableFD input = FDFactory.getListFD();
		GenericFD input1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		input.add(input1);
		// The grammar wraps the literal "nil" under "valor", while the input list holds "algo"
		// under that attribute.
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("nil"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test24a(){
		TableFD input = FDFactory.getListFD();
		// Mirror of test24: the "nil" atom now sits in the input list and "algo" in the grammar.
		GenericFD input1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("nil"));
		input.add(input1);
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test25(){
		TableFD input = FDFactory.getListFD();
		GenericFD input1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		input.add(input1);
		// Like test24 but with the literal "none" in the grammar.
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("none"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test25a(){
		TableFD input = FDFactory.getListFD();
		// Mirror of test25: "none" is in the input list and "algo" in the grammar.
		GenericFD input1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("none"));
		input.add(input1);
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test26(){
		TableFD input = FDFactory.getListFD();
		GenericFD input1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		input.add(input1);
		// Same attribute in the input list and in the grammar, but different atoms ("algo" against
		// "distinto").
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("distinto"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test27(){
		TableFD input = FDFactory.getListFD();
		// The input list has two elements. The first has an unrelated attribute, so the pair
		// sharing the grammar's attribute "valor" is the second element, not the first.
		GenericFD input1 = FDFactory.getPairFD("otro", FDFactory.getStringFD("bah"));
		input.add(input1);
		GenericFD input2 = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		input.add(input2);
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("nil"));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test28(){
		// Both sides wrap a second pair under "valor"; the inner attribute names differ ("uno"
		// against "otro") and so do the inner atoms.
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getPairFD("uno", FDFactory.getStringFD("algo")));
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getPairFD("otro", FDFactory.getStringFD("distinto")));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test29(){
		TableFD input = FDFactory.getListFD();
		// Same nested pairs as test28, but the input pair is placed inside a list table.
		GenericFD input1 = FDFactory.getPairFD("valor", FDFactory.getPairFD("uno", FDFactory.getStringFD("algo")));
		input.add(input1);
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getPairFD("otro", FDFactory.getStringFD("distinto")));
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test30(){
		GenericFD input = FDFactory.getStringFD("algo");
		// The candidate list is built first and then wrapped as the value of an "alt" pair; that
		// pair is the grammar passed to unify.
		TableFD grammar3 = FDFactory.getListFD();
		GenericFD grammar1 = FDFactory.getStringFD("algo");
		// The atom equal to the input is added first, so it is the first candidate.
		grammar3.add(grammar1);
		GenericFD grammar2 = FDFactory.getStringFD("otro");
		grammar3.add(grammar2);
		GenericFD grammar = FDFactory.getPairFD("alt", grammar3);
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test31(){
		GenericFD input = FDFactory.getStringFD("algo");
		TableFD grammar3 = FDFactory.getListFD();
		// Same candidates as test30 in reverse order, so the atom equal to the input is now
		// second.
		GenericFD grammar1 = FDFactory.getStringFD("otro");
		grammar3.add(grammar1);
		GenericFD grammar2 = FDFactory.getStringFD("algo");
		grammar3.add(grammar2);
		GenericFD grammar = FDFactory.getPairFD("alt", grammar3);
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test40(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		// Pair version of test30: every candidate has the attribute "valor", and the first
		// candidate equals the input.
		TableFD grammar3 = FDFactory.getListFD();
		GenericFD grammar1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		grammar3.add(grammar1);
		GenericFD grammar2 = FDFactory.getPairFD("valor", FDFactory.getStringFD("otro"));
		grammar3.add(grammar2);
		GenericFD grammar = FDFactory.getPairFD("alt", grammar3);
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	public boolean test41(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		TableFD grammar3 = FDFactory.getListFD();
		// Reverse order of test40, so the candidate equal to the input pair is second.
		GenericFD grammar1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("otro"));
		grammar3.add(grammar1);
		GenericFD grammar2 = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		grammar3.add(grammar2);
		GenericFD grammar = FDFactory.getPairFD("alt", grammar3);
		unifier.setTotalFD(input);
		return unifier.unify(grammar,"");		
	}
	
	/**
	 * Runs the tests on one instance in the listed order; each block prints a header, a
	 * description and the returned boolean.
	 */
	public static void main(String[] args){
		Unifier23Test test = new Unifier23Test();
		boolean testSuccesful;
		
		System.out.println("****  Test 0");
		System.out.println("****  Testing atom unification for nil");
		testSuccesful = test.test0();
		System.out.println(testSuccesful);
		System.out.println("****  Test 1");
		System.out.println("****  Testing atom unification for none");
		testSuccesful = test.test1();
		System.out.println(testSuccesful);
		System.out.println("****  Test 2");
		System.out.println("****  Testing atom unification for match");
		testSuccesful = test.test2();
		System.out.println(testSuccesful);
		System.out.println("****  Test 3");
		System.out.println("****  Testing atom unification for no match");
		testSuccesful = test.test3();
		System.out.println(testSuccesful);
		
		System.out.println("****  Test 10");
		System.out.println("****  Testing pair unification for nil");
		testSuccesful = test.test10();
		System.out.println(testSuccesful);
		System.out.println("****  Test 11");
		System.out.println("****  Testing pair unification for none");
		testSuccesful = test.test11();
		System.out.println(testSuccesful);
		System.out.println("****  Test 12");
		System.out.println("****  Testing pair unification for match");
		testSuccesful = test.test12();
		System.out.println(testSuccesful);
		System.out.println("****  Test 13");
		System.out.println("****  Testing pair unification for no match");
		testSuccesful = test.test13();
		System.out.println(testSuccesful);
		
		System.out.println("****  Test 20");
		System.out.println("****  Testing  unification of pair input with grammar list for match");
		testSuccesful = test.test20();
		System.out.println(testSuccesful);
		System.out.println("****  Test 20a");
		System.out.println("****  Testing  unification of pair input with grammar list for match");
		testSuccesful = test.test20a();
		System.out.println(testSuccesful);
		System.out.println("****  Test 21");
		System.out.println("****  Testing  unification of pair input with grammar list for conflict");
		testSuccesful = test.test21();
		System.out.println(testSuccesful);
		System.out.println("****  Test 22");
		System.out.println("****  Testing unification of pair input with grammar list for no match/enrichment");
		testSuccesful = test.test22();
		System.out.println(testSuccesful);
		
		System.out.println("****  Test 23");
		System.out.println("****  Testing unification of list input with grammar pair for match");
		testSuccesful = test.test23();
		System.out.println(testSuccesful);
		System.out.println("****  Test 24");
		System.out.println("****  Testing unification of list input with grammar pair for nil in grammar");
		testSuccesful = test.test24();
		System.out.println(testSuccesful);
		System.out.println("****  Test 24a");
		System.out.println("****  Testing unification of list input with grammar pair for nil in input");
		testSuccesful = test.test24a();
		System.out.println(testSuccesful);
		System.out.println("****  Test 25");
		System.out.println("****  Testing unification of list input with grammar pair for none in grammar");
		testSuccesful = test.test25();
		System.out.println(testSuccesful);
		System.out.println("****  Test 25a");
		System.out.println("****  Testing unification of list input with grammar pair for none in input");
		testSuccesful = test.test25a();
		System.out.println(testSuccesful);
		System.out.println("****  Test 26");
		System.out.println("****  Testing unification of list input with grammar pair for conflict");
		testSuccesful = test.test26();
		System.out.println(testSuccesful);
		System.out.println("****  Test 27");
		System.out.println("****  Testing unification of list input with grammar pair for nil in grammar (with distractor)");
		testSuccesful = test.test27();
		System.out.println(testSuccesful);
		System.out.println("****  Test 28");
		System.out.println("****  Testing unification of nested pair input with nested pair grammar, match on initial attribute only");
		testSuccesful = test.test28();
		System.out.println(testSuccesful);
		
		System.out.println("****  Test 30");
		System.out.println("****  Testing unification of atom input with basic alt grammar of atoms (match first)");
		testSuccesful = test.test30();
		System.out.println(testSuccesful);
		System.out.println("****  Test 31");
		System.out.println("****  Testing unification of atom input with basic alt grammar of atoms (match second)");
		testSuccesful = test.test31();
		System.out.println(testSuccesful);
		System.out.println("****  Test 40");
		System.out.println("****  Testing unification of pair input with basic alt grammar of pairs (match first)");
		testSuccesful = test.test40();
		System.out.println(testSuccesful);
		System.out.println("****  Test 41");
		System.out.println("****  Testing unification of pair input with basic alt grammar of pairs (match second)");
		testSuccesful = test.test41();
		System.out.println(testSuccesful);
	}

}
