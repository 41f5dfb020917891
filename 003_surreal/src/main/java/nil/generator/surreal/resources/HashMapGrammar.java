package nil.generator.surreal.resources;

import java.util.HashMap;
import java.util.Iterator;

import nil.generator.surreal.FD;
import nil.generator.surreal.exceptions.NoRuleForCatException;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/**
 * Maps each grammar node's "cat" value to that node. If two nodes share a cat, put keeps the later
 * one.
 */
public class HashMapGrammar extends HashMap{
	
	private static final long serialVersionUID = 4030205689768945072L;

	
	
	/**
	 * Constructor that initializes the hash map
	 * by copying the nodes under the top level "alt" disjunction of the grammar to the hash map,
	 * keyed by their cat.
	 *
	 */
	public HashMapGrammar(FD grammar)
	{		
		// The grammar must be a list whose first entry is an "alt" pair holding the node list. Any
		// other shape fails with ClassCastException.
		TableFD outsideGrammar = (TableFD)grammar;
		EntryFD topLevelDisjunction = (EntryFD)outsideGrammar.get(0);
        TableFD grammarNodes = (TableFD)topLevelDisjunction.getValueFor("alt");     

        GenericFD nextNode = null;
        String catGivenInEntry = "";
        
		Iterator i = grammarNodes.iterator();
	    while(i.hasNext())
	    {
	    	nextNode = (GenericFD)i.next();
	    	catGivenInEntry = getCatForFD(nextNode);
	    	this.put(catGivenInEntry, nextNode);
	    }
	}
	
	
	/**
	 * Alternative constructor that initializes the hash map
	 * by copying the top level entries of the grammar to the hash map, keyed by their cat.
	 *
	 */
	public HashMapGrammar(String algo, FD grammar)
	{		
		TableFD outsideGrammar = (TableFD)grammar;
		
		GenericFD nextNode = null;
        String catGivenInEntry = "";
        
        // Each top-level entry is stored whole under its own cat.
        for(int n=0; n<outsideGrammar.size(); n++)
        {
        	nextNode = outsideGrammar.get(n);
        	catGivenInEntry = getCatForFD(nextNode);
        	this.put(catGivenInEntry, nextNode);    	
        }
	}
	
	
	public Object get(String key)
	throws NoRuleForCatException
	{
		// Returns null when no node has this cat.
		return super.get(key);
	}

	
	public String getCatForFD(FD input)
	{
		String output;
		// Every node must carry "cat" with an atomic value, or the cast fails.
		output =  ((AtomFD)input.getValueFor("cat")).getValue();
        return output;
	}
	
	
}
