package nil.morphology.analysis.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.morphology.analysis.Analyser;

public class AnalyserImpl implements Analyser{

	public HashMap<String, String> lookUpTableNouns;
	
	{
		// Runs on every construction, so each instance reads the noun file again.
		lookUpTableNouns = 
			loadGenericTable("resources/Spanish/analysisis_nouns.txt"); 
	}
	
	@Override
	public List<String[]> getAnalysis(String token) {
		List<String[]> analyses = new LinkedList<String[]>();
		// A value holds one or more analyses separated by spaces, with fields separated by "/".
		// For example, "casa/plural/femenine" becomes {"noun","casa","plural","femenine"}.
		String nounAnalyses = lookUpTableNouns.get(token);
		if (nounAnalyses != null)
			for (String nounAnalysis : nounAnalyses.split(" "))
				analyses.add(("noun/" + nounAnalysis).split("/"));
		return analyses;
	}

	@Override
	public String[] getAnalysis(String token, String tag) {

		if (tag.equalsIgnoreCase("noun"))
			return getAnalysis4Noun(token);
		// Only the "noun" tag is handled; any other tag gives null.
		return null;
	}

	/**
	 * Looks for possible morphological analyses a token.
	 * @param token
	 * @return the first position of the string contains the PoS
	 * 		   and the following positions hold the characteristics,
	 * 		   which are stored in the table separated by a "/".
	 * 		   Of several analyses, the first is given.
	 * 		   The result is null if no analysis is found
	 */
	public String[] getAnalysis4Noun(String token) {
		
		System.out.println("Looking for: " + token);
		String returnString = lookUpTableNouns.get(token);
		System.out.println("Obtained: " + returnString);
		if (returnString == null)
			return null;
		// Only the first space-separated analysis is used.
		StringTokenizer st = new StringTokenizer(returnString.split(" ")[0],"/");
		String[] characteristics = new String[st.countTokens() + 1];
		characteristics[0] = "noun";
		int n = 1;
		while (st.hasMoreTokens()) {
			String nextToken = st.nextToken();
			characteristics[n] = nextToken;
			n++;
		}
		return characteristics;
	}
	
	protected List<String> loadTable(String fileName) {
		String record=null; 
		int recCount=0;
		List<String> linesInFile = new LinkedList<String>();
		try
		{	
			// The leading "/" resolves the name from the classpath root. A missing resource yields
			// null, which the reader constructor rejects with a NullPointerException that is not
			// caught here.
			InputStream is = this.getClass().getResourceAsStream("/"+ fileName);

			BufferedReader in = 
				new BufferedReader(new InputStreamReader(is));

			record= new String();
			while ((record=in.readLine())!=null) {

				recCount++;
				linesInFile.add(record);
			}
			in.close();
			
			return linesInFile;

		} catch(IOException e1) {
			// After an IOException, the lines read so far are still returned.
			System.out.println("Uh oh, got an IOException error!");
			e1.printStackTrace();
		}
		return linesInFile;
	}
	
	
	/**
	 * Passes a given generic file to a table. The first token of each line
	 * is kept as key and all the remaining tokens are concatenated as value.
	 * @param fileName
	 */
	public HashMap<String, String> loadGenericTable(String fileName) {
		
		HashMap<String, String> table = new HashMap<String, String>();
		List<String> lines = loadTable(fileName);
		
		//We will do a split on every line
		for (String line : lines){
			
			//The tokener allows us to navigate over the split result.
			StringTokenizer st = new StringTokenizer(line);
			
			int size = st.countTokens();	
			
			//The StringBuffer will let us concatenate the values we are looking for.
			StringBuffer entry = new StringBuffer();
			String flexedForm = st.nextToken();
			// Runs size-2 times, so every middle token gets a trailing "/" and the last one gets
			// none. A line of tokens "casas casa plural femenine" gives key "casas" and value
			// "casa/plural/femenine". An empty or one-token line throws NoSuchElementException.
			for (int n=1; n < size - 1; n++)
			{
				entry.append(st.nextToken());
				entry.append("/");
			}
			entry.append(st.nextToken());
			//We just concatenate the string of flexed characteristics and put it within the value.
			//A form with several analyses keeps them all, separated by a space.
			table.merge(flexedForm, entry.toString(), (earlier, later) -> earlier + " " + later);
		}
		
		return table;
	}

	
}
