/*
 * Runs hand-written checks of Unifier10.unify against atom, pair and list feature structures built
 * through FDFactory, and each check returns true when the result has the expected shape. Every
 * check passes an input structure, a grammar structure and an empty string to one shared unifier.
 * Some checks expect the very input object back, compared by reference, others expect null, and
 * the list checks compare with equals against a list built by hand. main runs the checks in
 * sequence and prints two banner lines and the boolean for each.
 */
package mibevex.unifier;

import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.unifiers.Unifier10;

public class UnifierTest {
	
	/**
	 * All checks on an instance share this one unifier, so any state it keeps between calls
	 * carries from one check to the next, in the order main calls them.
	 */
	Unifier10 unifier = new Unifier10();
	
	/**
	 * Expects that unifying an atom with the grammar atom "nil" yields the input object itself; ==
	 * tests identity, so an equal but newly built structure would fail.
	 */
	public boolean test0(){
		GenericFD input = FDFactory.getStringFD("algo");
		GenericFD grammar = FDFactory.getStringFD("nil");
		GenericFD result = unifier.unify(input, grammar, "");
		if (result == input) return true;
		return false;
	}
	
	/**
	 * Expects the grammar atom "none" to make unification fail, signalled by a null result.
	 */
	public boolean test1(){
		GenericFD input = FDFactory.getStringFD("algo");
		GenericFD grammar = FDFactory.getStringFD("none");
		GenericFD result = unifier.unify(input, grammar, "");
		if(result == null) return true;
		return false;
		
	}
	
	/**
	 * Expects two equal atoms to unify to the input object itself, not to the grammar object or a
	 * copy.
	 */
	public boolean test2(){
		GenericFD input = FDFactory.getStringFD("algo");
		GenericFD grammar = FDFactory.getStringFD("algo");
		GenericFD result = unifier.unify(input, grammar, "");
		if (result == input) return true;
		return false;
	}
	
	/**
	 * Two atoms with different strings are expected to fail and return null.
	 */
	public boolean test3(){
		GenericFD input = FDFactory.getStringFD("algo");
		GenericFD grammar = FDFactory.getStringFD("distinto");
		GenericFD result = unifier.unify(input, grammar, "");
		if(result == null) return true;
		return false;
	}
	
	/**
	 * The same "nil" case as test0, but nested as the value of a pair under the shared key
	 * "valor", so the outer input pair must come back.
	 */
	public boolean test10(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("nil"));
		GenericFD result = unifier.unify(input, grammar, "");
		if (result == input) return true;
		return false;
	}
	
	public boolean test11(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("none"));
		GenericFD result = unifier.unify(input, grammar, "");
		if(result == null) return true;
		return false;
	
	}
	
	/**
	 * Equal values under the same key must return the input pair by identity.
	 */
	public boolean test12(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		GenericFD grammar = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		GenericFD result = unifier.unify(input, grammar, "");
		if (result == input) return true;
		return false;
	}
	
	/**
	 * Same key with different values ("algo" against "distinto") is expected to fail with null.
	 */
	public boolean test13(){
		GenericFD input = FDFactory.getPairFD("valor",FDFactory.getStringFD("algo"));
		GenericFD grammar = FDFactory.getPairFD("valor",FDFactory.getStringFD("distinto"));
		GenericFD result = unifier.unify(input, grammar, "");
		if(result == null) return true;
		return false;
	}
	
	/**
	 * The grammar pair sits inside a list, and success is judged by equals against that grammar
	 * list, not by identity with the input.
	 */
	public boolean test20(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		TableFD grammar = FDFactory.getListFD();
		GenericFD grammar1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		grammar.add(grammar1);
		GenericFD result = unifier.unify(input, grammar, "");
		return result.equals(grammar);
	}
	
	/**
	 * A list whose only pair has the same key but a different value is expected to fail with null.
	 */
	public boolean test21(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		TableFD grammar = FDFactory.getListFD();
		GenericFD grammar1 = FDFactory.getPairFD("valor", FDFactory.getStringFD("distinto"));
		grammar.add(grammar1);
		GenericFD result = unifier.unify(input, grammar, "");
		if(result == null) return true;
		return false;
	}
	
	/**
	 * The grammar pair uses another key, so the expected result is a list holding the input first
	 * and the grammar pair second, in the order they are added below.
	 */
	public boolean test22(){
		GenericFD input = FDFactory.getPairFD("valor", FDFactory.getStringFD("algo"));
		TableFD grammar = FDFactory.getListFD();
		GenericFD grammar1 = FDFactory.getPairFD("otrovalor", FDFactory.getStringFD("distinto"));
		grammar.add(grammar1);
		GenericFD result = unifier.unify(input, grammar, "");
		TableFD expectedResult = FDFactory.getListFD();
		expectedResult.add(input);
		expectedResult.add(grammar1);
		// Prints the expected list so it can be compared by eye with the actual result.
		System.out.println(expectedResult);
		return result.equals(expectedResult);
	}
	
	/**
	 * Each boolean prints right after its banner lines; main neither stops nor returns a status on
	 * false, so a failure only shows in the output.
	 */
	public static void main(String[] args){
		UnifierTest test = new UnifierTest();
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
		
		System.out.println("****  Test 21");
		System.out.println("****  Testing list unification for conflict");
		testSuccesful = test.test21();
		System.out.println(testSuccesful);
		
		System.out.println("****  Test 22");
		System.out.println("****  Testing list unification for no match/enrichment");
		testSuccesful = test.test22();
		System.out.println(testSuccesful);

	}
}
