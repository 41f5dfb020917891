/*
 * Performs the same recursive revise walk as GenericTenseHandler, plus a table-driven
 * processAction for compound tenses. A subclass loads a tense table into listOfTensePatterns
 * before any revising. processAction looks up the verb's tense there and, when the entry marks it
 * as compound, gives the pattern an aux slot, builds the auxiliary verb from the entry and resets
 * the main verb's features to compound defaults. Subclasses supply the language choices: which
 * tense is infinitive, which auxiliary to use and the main verb's tense in compounds, while the
 * person, gender and number defaults can be overridden.
 */
package nil.generator.surreal.tense;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.FDReviser;
import nil.generator.surreal.exceptions.TenseUnknownException;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

public abstract class GenericTenseHandler2 implements FDReviser {

    /**
     * One entry per line of the tense file, split into tokens: token 0 is the tense name, token 1
     * says whether it is compound ("yes"), token 2 is the tense given to the auxiliary. A line
     * "pastPerfect yes past" becomes [pastPerfect, yes, past].
     */
    protected List<List<String>> listOfTensePatterns;
    
	public FD revise (FD data)
	{
		FD tensedFD = data;
		if (data.isPair())
		{
			EntryFD pairFD = (EntryFD)data;
			String attribute = pairFD.getAttribute();
			GenericFD value = pairFD.getValue();

			if
			(
				attribute.equalsIgnoreCase("pattern")
			||
				attribute.equalsIgnoreCase("cset")
			)
				tensedFD = FDFactory.getPairFD(attribute, value);
			else if (attribute.equalsIgnoreCase("action"))
			{
				// Subclasses may override processAction; whatever it returns replaces the action's
				// value.
				tensedFD = FDFactory.getPairFD(attribute,processAction(value));
			}
				
			else
				tensedFD = FDFactory.getPairFD(attribute, (GenericFD)this.revise(value));
		}
		
		if (data.isList())
		{
			TableFD tableFD = (TableFD)data;
			TableFD tensedTableFD = FDFactory.getListFD();
			Iterator i = tableFD.iterator();
			while (i.hasNext())
			{
				GenericFD nextEntry = (GenericFD)i.next();
				tensedTableFD.add((GenericFD)this.revise(nextEntry));
			}
			
			tensedFD = tensedTableFD;
		}			

			return tensedFD;
	}

	
	/**
	 * Reads the file from the class path root, one entry per line in file order; on an IOException
	 * it prints the trace and returns the entries read so far.
	 */
	protected List<List<String>> loadTensePatterns(String fileName)	
	{
		String record = null;
		int recCount = 0;
		List<List<String>> tensePatterns = new LinkedList<List<String>>();
		try
		{
		InputStream is = getClass().getResourceAsStream("/" + fileName);
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		record = new String();
		while( (record = in.readLine()) != null )
		{
			recCount++;
			// Every line adds an entry, so a blank line adds an empty list.
			tensePatterns.add(parseEntryFromListOfTenses(record));
		}
		return tensePatterns;
		}
		catch( IOException e )
		{
		System.out.println("Uh oh, got an IOException error!");
		e.printStackTrace();
		}
		return tensePatterns;
		}
	
	
	
	
	
	
	// Just parse the entry, and put its tokens into the list.
	private List<String> parseEntryFromListOfTenses(String entry)	
	{
		List<String> paradigm = new LinkedList<String>();
		// Only the space character separates tokens: runs of spaces produce no empty tokens, but a
		// tab stays inside a token.
		StringTokenizer st = new StringTokenizer(entry," ");
		String node = "";		
		while (st.hasMoreTokens())
		{
			node = st.nextToken();
			paradigm.add(node);
		}		
		return paradigm;
	}
	
	
	// Find the tense entry in the list of tenses based on the name of the tense.
		// The tense name is supposed to be the first string in the tense entry.
		protected List<String> fetchEntryFromList(String tenseName, List<List<String>> listOfEntries)		
		{
			boolean yes = false;
			Iterator<List<String>> i = listOfEntries.iterator();
			List<String> nextEntry = null;
			String nextEntryTense = "";
			// Linear scan; the yes flag stops the loop right after the first case-insensitive
			// match, so nextEntry still holds that entry, and with no match null is returned.
			while (i.hasNext() && !yes)
			{
				nextEntry = i.next();
				nextEntryTense = nextEntry.get(0);
		    	if (nextEntryTense.equalsIgnoreCase(tenseName))
		    		yes = true;
			}
			if (!yes)
				nextEntry = null;
			
			return nextEntry;
		}

		
		// For this tense, should we use auxiliary verbs, or can we express it in a simple verb group?
		// The second string in the tense entry says it.
		// If it is "yes" we have a compound tense and we need to expand the fd.
		public boolean tenseIsCompound(String tenseName, List<String> tenseEntry)
		{
			// tenseName is not used; only the entry's second token decides, compared ignoring
			// case.
			return (tenseEntry.get(1)).equalsIgnoreCase("yes");
		}
	
	
	protected abstract boolean isInfinitive(String tenseName);
	
	public GenericFD buildAuxiliaryVerb(String auxiliaryVerb, String tenseForAuxiliary, String number, String person)
	{		
		// A new list fd holding cat verb and then the given lex, tense, number and person, in that
		// order.
		TableFD newAux = FDFactory.getListFD();
		newAux.add(FDManipulator.buildEntry("cat","verb"));
		newAux.add(FDManipulator.buildEntry("lex",auxiliaryVerb));
		newAux.add(FDManipulator.buildEntry("tense",tenseForAuxiliary));
		newAux.add(FDManipulator.buildEntry("number",number));
		newAux.add(FDManipulator.buildEntry("person",person));
		return newAux;
	}

	
	protected abstract String whichAuxiliaryVerbToUse(String verb, String tense);

	
	
	
	/**
	 *  <p>This procedure compiles compound tenses into the corresponding fds.<br>
	 *  For a compound tense, the pattern "v" or "emphatic-pronoun v" gets an auxiliary slot,
	 *  an auxiliary verb is built from the tense entry, and the main verb's tense, person, gender
	 *  and number are set to the defaults for compounds.</p>
	 */
	public GenericFD processAction(GenericFD actionFeatures)
	{
		
		// Local debug switch; while it is false every trace block below is skipped.
		boolean trace = false;
		
		if (trace)
		{
			System.out.println("Processing action:");
			System.out.println(actionFeatures);
		}
		
		// tenseProcessedFD is the same reference as actionFeatures, so the replaceValue and
		// replaceValues calls below are made on the passed fd, and that same fd is what gets
		// returned.
		GenericFD tenseProcessedFD = actionFeatures;
		String pattern = FDManipulator.getPattern(actionFeatures);

		
		
		
		String actualVerb = FDManipulator.getFeature("v lex",actionFeatures);
		String tense = FDManipulator.getFeature("v tense",actionFeatures);
		
		String number = "<Number not found>";
		String person = "<Person not found>";

		// For an infinitive, number and person are not read and keep their placeholder strings,
		// which then go into the auxiliary.
		if (!isInfinitive(tense))
		{
			number = FDManipulator.getFeature("v number",actionFeatures);
			person = FDManipulator.getFeature("v person",actionFeatures);
		}

		
		
		if (trace)
		{
			System.out.println("Identified features:");
			System.out.println(actualVerb);
			System.out.println(pattern);
			System.out.println(tense);
			System.out.println(number);
			System.out.println(person);
		}



		
		
		
		
		List<String> tenseEntry = fetchEntryFromList(tense,listOfTensePatterns);
		
		// An unknown tense is reported on standard output without stopping; with tenseEntry null
		// the compound branch is skipped and the fd comes back without tense changes.
		if (tenseEntry==null)
		{
			try
			{
				throw new TenseUnknownException();
			} 
			catch (TenseUnknownException e) 
			{
				System.out.println("*******   Verb comes with a tense name that can not be identified as valid! Check spelling of tenses in input.  *******");
				e.printStackTrace();
				System.out.print("*******   Problematic tense is: ");
				System.out.print(tense);
				System.out.println("                                   *******");
				e.printStackTrace();
			}
		}		
		
		
		
		
		
				
				if (tenseEntry != null && tenseIsCompound(tense,tenseEntry))
				{
					GenericFD newPattern = null;
					// Only the patterns "v" and "emphatic-pronoun v" get a new pattern with an aux
					// slot in front of the v.
					if (pattern.equalsIgnoreCase("v"))
						newPattern = FDFactory.getStringFD("aux v");
	    			if (pattern.equalsIgnoreCase("emphatic-pronoun v"))
	    				newPattern = FDFactory.getStringFD("emphatic-pronoun aux v");

    				if (trace)
    				{
    					System.out.println("Built new pattern:");
        				System.out.println(newPattern);
    				}
    				
    				tenseProcessedFD.replaceValue("pattern",newPattern);
    				
    				
    				if (trace)
    				{
    					System.out.println("Replaced new pattern in fd:");
        				System.out.println(tenseProcessedFD);
    				}				

					// The auxiliary keeps the number and person read from the main verb and takes
					// its tense from the entry's third token; with entry [pastPerfect, yes, past],
					// a third person plural verb gets an aux in past, plural, third.
					GenericFD newAux = buildAuxiliaryVerb(whichAuxiliaryVerbToUse(actualVerb,tense),tenseEntry.get(2),number,person);
    				if (trace)
    				{
    					System.out.println("Built new aux:");
    					System.out.println(newAux);
    				}

    				tenseProcessedFD.replaceValue("aux",newAux);


    				
    				if (trace)
    				{
    					System.out.println("Replaced new aux in fd:");
        				System.out.println(tenseProcessedFD);
    				}				

    				
    				// Once the aux carries the agreement, the main verb's features are overwritten
    				// with the compound defaults; in this class these are first, masculine and
    				// singular whatever the input.
    				FDManipulator.replaceValues(tenseProcessedFD,"v tense",defaultValueForTenseInCompounds(tense));
    				FDManipulator.replaceValues(tenseProcessedFD,"v person",defaultValueForPersonInCompounds());
    				FDManipulator.replaceValues(tenseProcessedFD,"v gender",defaultValueForGenderInCompounds());
    				FDManipulator.replaceValues(tenseProcessedFD,"v number",defaultValueForNumberInCompounds(actualVerb, number));
    				
    				if (trace)
    				{
    					System.out.println("Replaced v features in fd:");
        				System.out.println(tenseProcessedFD);
    				}
				}
				return tenseProcessedFD;
	}

	
	
	/**
	 * The tense the main verb takes inside a compound, chosen from the original tense name.
	 */
	protected abstract String defaultValueForTenseInCompounds(String tense);

	protected String defaultValueForPersonInCompounds()
	{
		return "first";
	}

	protected String defaultValueForGenderInCompounds()
	{
		return "masculine";
	}

	/**
	 * Both arguments are ignored here; a subclass can override this to make the number depend on
	 * the verb or on the original number.
	 */
	protected String defaultValueForNumberInCompounds(String verb, String number)
	{
		return "singular";
	}
}
