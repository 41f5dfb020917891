package nil.morphology;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Subclasses fill these tables in their constructors. The flex methods here only look up keys
 * built from characteristics joined with "/", so a table file and its callers must agree on the
 * order of the characteristics.
 */
public abstract class GenericMorphUse {
	
	public HashMap<String,String> determinerTable;
	public HashMap<String,String> demonstrativeTable;
	public HashMap<String,String> possessiveAdjectiveTable;
	public HashMap<String,String> personalPronounTable;
	public HashMap<String,String> verbSuffixTable;
	public HashMap<String,String> nounSuffixTable;

	
	/**
	 * A "-" in any letter case stands for an empty form. Any other entry is returned unchanged.
	 */
	public String convertPlaceHolder(String tableEntry){
		
		
		if (tableEntry.equalsIgnoreCase("-")){
			tableEntry = "";
		}
		return tableEntry;
	}
	

	
	/**
	 * All elements but the last go through convertPlaceHolder before each "/", and the last is
	 * appended as it is. For {"singular", "-", "third"} the key is "singular//third". An empty
	 * array makes array[-1] throw.
	 */
	public String array2key (String[] array){
		
		StringBuffer key = new StringBuffer();

		for(int n=0;n<array.length-1;n++){ 
			String tableEntry = convertPlaceHolder(array[n]);
			key.append(tableEntry);
			key.append("/");
		}
		key.append(array[array.length-1]);
		return key.toString();
	}
	


	
	/**
	 * Reads a resource from the classpath root. Lines starting with ";" and empty lines are
	 * dropped, but lines holding only spaces are kept. On an IOException the lines read so far are
	 * returned.
	 */
	protected List<String> loadTable(String fileName){
		System.out.print("Loading MorpUse resource file:\n    ");
		System.out.println(fileName);

		BufferedReader in;
		InputStream is;
		String record = null;
		int recCount = 0;
		List<String> linesInFile = new LinkedList<String>();
		try{
			is = this.getClass().getResourceAsStream("/" + fileName);
			
			in = new BufferedReader(new InputStreamReader(is));
			record = new String();
			while((record = in.readLine()) != null){
				// skip comment lines and blank lines
				if (record.startsWith(";")||(record.isEmpty())){
					continue;
				}
				recCount++;
				linesInFile.add(record);
			}			
			in.close();
		}
		catch (IOException e){
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
		
		return linesInFile;
	}
	
	
	
	/**
	 * Every whitespace-separated token but the last forms the key, and the last token is the
	 * value. Unlike array2key, the last key token is also converted. The line "masculine singular
	 * le" gives key "masculine/singular" and value "le". A line with one token throws
	 * NoSuchElementException, and a repeated key keeps the later line.
	 */
	@SuppressWarnings("resource")
	public HashMap<String,String> loadGenericTable (String fileName){
		HashMap<String,String> table = new HashMap<String,String>();
		
		List<String> lines = loadTable(fileName);
		
		for(String line:lines){				
			StringTokenizer st = new StringTokenizer(line);
			int size = st.countTokens();
			StringBuffer key = new StringBuffer();
			// all tokens but the last form the key, the last one is the flexed form
			for(int n=0;n<size-2;n++){
				key.append(convertPlaceHolder(st.nextToken()));
				key.append("/");
			}
				
			key.append(convertPlaceHolder(st.nextToken()));
			String flexedForm = convertPlaceHolder(st.nextToken());
			table.put(key.toString(), flexedForm);
		}

		
		return table;
	}
	
	
	
	
	/**
	 * Any string starting with a quote loses its first and last characters, whatever the last one
	 * is.
	 */
	protected String trimQuotes(String linearisedNode){
		if (linearisedNode.startsWith("\"")){
			linearisedNode = linearisedNode.substring(1, linearisedNode.length()-1);
		}
		return linearisedNode;
	}
	
	
	
	
	
	/**
	 * Compares with the first element of each entry, ignoring case, and stops at the first hit.
	 * Every entry needs at least one element.
	 */
	protected boolean appearsInList(String stem, List<List<String>> listOfStems){
		boolean yes = false;
		//stem is the infinitive
		Iterator<List<String>> i = listOfStems.iterator();
		List<String> nextEntry = null;
		String nextEntryStem = "";
		while (i.hasNext()&&!yes){
			nextEntry = i.next();
			nextEntryStem = nextEntry.get(0);
			if (nextEntryStem.equalsIgnoreCase(stem)){
				yes = true;
			}
		}
		return yes;
		
	}
	

	
	/**
	 * Returns the first entry whose first element matches, ignoring case, or null when none does.
	 */
	protected List<String> fetchEntryFromList(String verbStem, List<List<String>> listOfEntries){
		boolean yes = false;
		//verbStem is the infinitive
		Iterator<List<String>> i = listOfEntries.iterator();
		List<String> nextEntry = null;
		String nextEntryStem = "";
		while (i.hasNext()&&!yes){
			nextEntry = i.next();
			nextEntryStem = nextEntry.get(0);
			if (nextEntryStem.equalsIgnoreCase(verbStem)){
				yes = true;
			}
		}
		if (!yes){
			nextEntry = null;
		}
		return nextEntry;
	}
	


	/**
	 * Token order is the column order that subclasses read by position.
	 */
	private List<String> parseEntryFromListOfIrregularVerbs (String entry){
		List<String> paradigm = new LinkedList<String>();
		StringTokenizer st = new StringTokenizer(entry, " \t");
		String node = "";
		while (st.hasMoreTokens()){
			node = st.nextToken();
			paradigm.add(node);
		}
		return paradigm;
	}
	
	
	
	/**
	 * Skips the same lines as loadTable. Each kept line becomes one list of forms with the stem at
	 * index 0.
	 */
	protected List<List<String>> loadIrregular(String fileName){
		System.out.print("Loading MorpUse resource file:\n    ");
		System.out.println(fileName);

		BufferedReader in;
		InputStream is;
		String record = null;
		int recCount = 0;
		List<List<String>> irregularVerbs = new LinkedList<List<String>>();
		try{
			is = this.getClass().getResourceAsStream("/" + fileName);
			in = new BufferedReader(new InputStreamReader(is));
			record = new String();
			while((record = in.readLine()) != null){
				if (record.isEmpty()||record.startsWith(";")){
					continue;
				}
				recCount++;
				irregularVerbs.add(parseEntryFromListOfIrregularVerbs(record));
			}			
			in.close();
		}
		catch (IOException e){
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
		
		return irregularVerbs;
	}
	
	
	
	/*
	 * The key to using GenericMorphUse class is that when you instantiate it for a particular language you load the files for resources holding the morphological information for the particular language in questions in the HashMaps and Lists
	 * that are declared and instantiated, and those files will be flexed all in the same manner. It is only the precise method for flexing the nouns, verbs, etc., that will change from language to language. 
	 * */
	
	
	
	//First you must decompose the given characteristics into their elemental parts; then you must decide which lexical form to return
	public abstract String flexVerbs(String word, String[] characteristics);

	
	public abstract String flexNouns(String word, String[] characteristics);
	
	
	public abstract String flexAdjectives(String word, String[] characteristics);
	
	
	public abstract String flexNumerals(String word, String[] characteristics);
	
	
	public abstract String flexOrdinals(String word, String[] characteristics);
	
	
	public abstract String flexPronouns(String[] characteristics);
	
	
	
	/**
	 * Returns null when the key is not in the table, and so do the two lookups below.
	 */
	public String flexDeterminers(String[] characteristics){
		String key = array2key(characteristics);
		
		String flexed = determinerTable.get(key);
		return flexed;
		
	}
	
	
	public String flexDemonstratives(String[] characteristics) {
		String key = array2key(characteristics);
		String flexed = demonstrativeTable.get(key);
		return flexed;		
		
		
	}
	
	public String flexPossessiveAdjectives(String[] characteristics) {
		String key = array2key(characteristics);
		String flexed = possessiveAdjectiveTable.get(key);
		return flexed;
	}
	
}
