package nil.generator.surreal.morphologies.old;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.Morphology;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/**
 * This class provides morphological realisation services to a Sentence Generator. 
 * This is class perform all post-word-ordering morphology principles, implementing
 * services specified by the Morphology interface. The main method of this class is<BR>
 * <CODE>doMorphology(FD)</CODE>, which will process a Name/Value pair
 * FD (e.g. one derived from a syntactical tree)and return another Name/Value pair FD
 * the morphological form.
 * <P>
 * Sub-classes override the individual flexXXX methods to provide language-specific 
 * morphological realisation. 
 */
public abstract class GenericMorphology1 implements Morphology {


/**
 * <CODE>doMorphology</CODE> receives a Name/Value pair FD 
 * and executes the morphology module functions
 * (individually overridable by the flexXXX methods of the subclasses), returning
 * the flexed FD.
 * 
 * @param data An <CODE>FD</CODE> object.
 * @return The flexed <CODE>FD</CODE>.
 */
	@Override
	public FD doMorphology(FD data) {
		
		// Stays null and is returned as null when data is neither a value, a pair nor a list.
		FD flexed = null;
		
		//Just pass over if a word
		if (data.isValue()) 
			flexed = data;
		
		if (data.isPair())
		{
			// A pair keeps its attribute, and only its value is recursed into, so nested lists
			// under an attribute are flexed too.
			flexed = 
				FDFactory.getPairFD(
					((EntryFD) data).getAttribute(), (GenericFD) doMorphology(((EntryFD) data).getValue()));
		}
		
		// If it is a list
		if (data.isList())
		{
			// Stays false when "cat" is absent, is not an atom, or names no known category; the
			// node's children are then flexed one by one instead.
			boolean alreadyFlexed = false;
			
			// Check for syntactic category attribute
			if (data.haveAttribute("cat")) {
				String concept = null;
				FD valueForConcept = data.getValueFor("cat");
				
				// Check if value is an AtomFD
				if (valueForConcept.isValue()) 	{
					concept = ((AtomFD) valueForConcept).getValue();
	
					// Matching is case-insensitive, and the labels are distinct, so at most one
					// flexXXX method runs for a node.
					if (concept.equalsIgnoreCase("verb"))
					{
						flexed = flexVerbs(data);
						alreadyFlexed = true;
					}
					
					if (concept.equalsIgnoreCase("noun"))
					{
						flexed = flexNouns(data);
						alreadyFlexed = true;
					}
					
					if (concept.equalsIgnoreCase("adjective"))
					{
						flexed = flexAdjectives(data);
						alreadyFlexed = true;
					}
                    
                    if (concept.equalsIgnoreCase("possessive-adjective"))
                    {
                        flexed = flexPossessiveAdjectives(data);
                        alreadyFlexed = true;
                    }
					
					if (concept.equalsIgnoreCase("det"))
					{
						flexed = flexDeterminers(data);
						alreadyFlexed = true;
					}

                    if (concept.equalsIgnoreCase("demonstrative"))
                    {
                        flexed = flexDemonstratives(data);
                        alreadyFlexed = true;
                    }

                    if (concept.equalsIgnoreCase("numeral"))
                    {
                        flexed = flexNumerals(data);
                        alreadyFlexed = true;
                    }

                    if (concept.equalsIgnoreCase("ordinal"))
                    {
                        flexed = flexOrdinals(data);
                        alreadyFlexed = true;
                    }

					if (concept.equalsIgnoreCase("pronoun"))
					{
						flexed = flexPronouns(data);
						alreadyFlexed = true;
					}
	
				} // is value
			} // have attribute "cat"
			
			// Fall through
			if (!alreadyFlexed) {
				// Get a reference to list at this level
				TableFD listOfThisNode = (TableFD) data;
				
				// Create a new list for this node
				TableFD newListForThisNode = FDFactory.getListFD();
				
				// Get enumeration of elements in this node
				Iterator i = listOfThisNode.iterator();
								
				// For each entry, get the value part of the entry, and process it.
				// The result is the flexed value, which is added to (the flexed) list for this node  
				while (i.hasNext()) {
					// Elements of a list are themselves FDs (typically pairs), so each goes back
					// through the pair branch of doMorphology.
					FD valueForEntry = (GenericFD) i.next();
					FD flexedFragment = doMorphology(valueForEntry);
					 
					newListForThisNode.add((GenericFD) flexedFragment);
				}
				
				// Set flexed to be the list 
				flexed = newListForThisNode;
				// Returns the rebuilt list; a node handled by a flexXXX method instead returns
				// that method's result below.
				return flexed;
			}
		} // is list			
			
			return flexed;
	}


/**
 * This method searches the given list for an entry whose first element matches the 
 * given stem. Used from the various flexXXX methods.
 */
	protected List fetchEntryFromList(String verbStem, List listOfEntries) { 
			
		boolean yes = false;
			
		// Get the iterator ...
		Iterator i = listOfEntries.iterator();
			
		// We will use this for individual entries
		List nextEntry = null;
		String nextEntryStem = "";
					
		// Walk down the list until we get to the end of the list or it appears in the list
		while (i.hasNext() && !yes)
		{
			// Each entry must be a non-empty List whose first element is a String; an empty entry,
			// such as one from a blank line of a resource file, throws here.
			nextEntry = (List) i.next();
			nextEntryStem = (String) nextEntry.get(0);
			// Comparison ignores case, and the first match wins when stems repeat.
			if (nextEntryStem.equalsIgnoreCase(verbStem)) yes = true;
		} // end while
			
		// Stem not found in the list
		if (!yes) nextEntry = null;
					
		// This will be NULL if the stem did not appear in the list of irregulars
		return nextEntry;
		
	}
	
	
	/**
	 * This method removes quotes (") from around nodes. Used when linearisation
	 * is employed.
	 */
		protected String trimQuotes(String linearisedNode)
		{	
			// Strips the first and last characters without checking that the last one is a quote,
			// so "\"walk\"" becomes "walk". A lone "\"" throws because the end index falls below
			// the start index.
			if (linearisedNode.startsWith("\"")) linearisedNode = linearisedNode.substring(1, linearisedNode.length()-1);
			return linearisedNode;
		}

	
	/**
	 * This method checks whether the given list has an entry whose first element matches the 
	 * given stem. Used from the various flexXXX methods.
	 */
	protected boolean appearsInList(String stem, List listOfStems) { 
		
	boolean yes = false;
		
	// Get the iterator ...
	Iterator i = listOfStems.iterator();
		
	// We will use this for individual entries
	List nextEntry = null;
	String nextEntryStem = "";
				
	// Walk down the list until we get to the end of the list or it appears in the list
	while (i.hasNext() && !yes)
	{
		nextEntry = (List) i.next();
		nextEntryStem = (String) nextEntry.get(0);
		// Uses the same case-insensitive first-element match as fetchEntryFromList, but reports
		// only presence.
		if (nextEntryStem.equalsIgnoreCase(stem)) yes = true;
	} // end while
	
	return yes;
	}
	
	/**This private utility method processes a String of form 
	 * "word1 word2 word3" by turning it into a list (in which each element in
	 * the form "word")
	 */
	private List parseEntryFromListOfIrregularVerbs(String entry)
	{	List<String> paradigm = new LinkedList<>();
	
		// This will do the nasty tokenising
		StringTokenizer st = new StringTokenizer(entry, " ");
		
		String node = "";
		
		// Tokenise...
    	while (st.hasMoreTokens())
    	{
    		// Only spaces separate tokens and runs of spaces yield no empty tokens, so "go  went
    		// gone" gives [go, went, gone]. A blank line gives an empty list.
    		node = st.nextToken();
    		paradigm.add(node);
    	}

		return paradigm;
	}
	
	
	/**
	 * This utility method reads the given resource file, and parses the records 
	 * (with Strings of the form "word1 word2 word3") into a List of multivalue.
	 */
	protected List loadIrregular(String fileName)
	{
		String record = null; 
		int recCount = 0;
		
		// This is the list that we create for the file
		List<List<String>> irregularVerbs = new LinkedList<>();
		
		// Read the file 
		try
		{
			// Get the input stream 
		    InputStream is = getClass().getResourceAsStream("/"+fileName);
		    
		    // Make a buffered reader
		    BufferedReader in = new BufferedReader(new InputStreamReader(is));
		    
		     // Read a record from the file
		    record = new String();
		    
		     // Now read the rest through to the end of the file
		    while ((record = in.readLine()) != null)
		    {
		    	recCount++;
		    	// Each line becomes one entry, in file order.
		    	irregularVerbs.add(parseEntryFromListOfIrregularVerbs(record));	    	    	
		    }
		    in.close();
		}
		catch (IOException e)
		{
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
	
		// After an IOException, whatever records were read before the failure are returned.
		return irregularVerbs;
	} 
    

	
	public String getFDvalue4(FD data, String attribute)
	{// Empty string if the attribute is not present
		String givenValue = "";		
		
		// Assumes the attribute's value is an AtomFD; any other FD kind throws ClassCastException.
		if (data.haveAttribute(attribute)) givenValue = ((AtomFD)(data.getValueFor(attribute))).getValue();
		
			
		return givenValue;
	}

	/** Method to perform verb inflexion. Returns FD with morph attribute added. */
	protected abstract FD flexVerbs(FD data);


	/** Method to perform noun inflexion. Returns FD with morph attribute added. */
	public abstract FD flexNouns(FD data);


	/** Method to perform adjective inflexion. Returns FD with morph attribute added. */
	public abstract FD flexAdjectives(FD data);


	/** Method to perform pronoun inflexion. Returns FD with morph attribute added. */
	public abstract FD flexPronouns(FD data);
	
	/** Method to perform determiner inflexion. 
     * Returns FD with morph attribute added. 
     */
	public abstract FD flexDeterminers(FD data);
    
    /**
     * Method to perform demonstrative inflexion. 
     * Returns FD with modified <code>head</code> value. 
     */
    public abstract FD flexDemonstratives(FD data);

    /**
     * Method to perform possessive adjective inflexion. 
     * Returns FD with modified <code>head</code> value. 
     */
    public abstract FD flexPossessiveAdjectives(FD data);

    /**
     * Method to perform numeral inflection. 
     * Returns FD with modified <code>head</code> value. 
     */
    public abstract FD flexNumerals(FD data);

    /**
     * Method to perform ordinal inflexion. 
     * Returns FD with modified <code>head</code> value. 
     */
    public abstract FD flexOrdinals(FD data);

}
