/*
 * Builds the noun analysis file that AnalyserImpl loads. Each noun record from MorphUseSpanish is
 * flexed into the singular and plural of each gender it allows, and every form becomes one line
 * "flexed unflexed number gender". Read back, a line such as "casas casa plural femenine" becomes
 * key "casas" with value "casa/plural/femenine".
 */
package nil.morphology.analysis.impl;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import nil.morphology.MorphUseRomance;
import nil.morphology.MorphUseSpanish;

public class LookUpTableGenerator {

	/**
	 * Only elements 1 and 2 are written and element 0 is ignored, so the array needs at least
	 * three slots.
	 */
	public String constructNounEntry (String word, String unflexed, String[] characteristics){
		
		//flexed form, unflexed form, number and gender separated by spaces
		StringBuffer entry = new StringBuffer();
		entry.append(word);
		entry.append(" ");
		entry.append(unflexed);
		entry.append(" ");
		entry.append(characteristics[1]);
		entry.append(" ");
		entry.append(characteristics[2]);
		return entry.toString();
	}
	
	public void generateSpanishNouns(){
		
		MorphUseRomance generator = new MorphUseSpanish ();
		List<List<String>> list = generator.getListOfNounFlexions();
		StringBuffer fullList  = new StringBuffer();
		
		for (List<String> entry : list){
			
			
			String[] characteristics = new String[3];
			characteristics[0] = "no";
			
			String unflexed = entry.get(0);
			String flexed = "";
			//El nombre no es solo masculino. Hay que obtener femenino singular y plural.
			if ( !entry.get(2).equalsIgnoreCase("m") ) {
				characteristics[1] = "singular";
				characteristics[2] = "femenine";
				flexed = generator.flexNouns(unflexed, characteristics);
				fullList.append(constructNounEntry(flexed, unflexed, characteristics));
				fullList.append("\n");
			
				// The same array is reused for each call, so the gender set above still holds and
				// only the number changes.
				characteristics[1] = "plural";
				flexed = generator.flexNouns(unflexed, characteristics);
				fullList.append(constructNounEntry(flexed, unflexed, characteristics));
				fullList.append("\n");
			}
			
			//El nombre no es solo femenino. Hay que obtener masculino singular y plural.
			if ( !entry.get(2).equalsIgnoreCase("f") ) {
				characteristics[1] = "singular";
				characteristics[2] = "masculine";
				flexed = generator.flexNouns(unflexed, characteristics);
				fullList.append(constructNounEntry(flexed, unflexed, characteristics));
				fullList.append("\n");
			
				characteristics[1] = "plural";
				flexed = generator.flexNouns(unflexed, characteristics);
				fullList.append(constructNounEntry(flexed, unflexed, characteristics));
				fullList.append("\n");
			}
		}
		
		System.out.println(fullList);
		// The path is relative to the working directory, so the generator must run from the folder
		// that contains 004_morphology. An existing file at that path is overwritten.
		writeStringToFile(fullList.toString(), "004_morphology/src/main/resources/resources/Spanish/analysisis_nouns.txt");
	}
	
	public void dump(){
		
		generateSpanishNouns();
		
	}
	
	public void writeStringToFile(String text, String fileAddress) {
		
		try{
		FileWriter fr = new FileWriter(fileAddress);
		BufferedWriter br = new BufferedWriter(fr);
		br.write(text);
		br.close();
		} catch (IOException e) {
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
	}
	
	public static void main (String args[]){
		
		LookUpTableGenerator dumper = new LookUpTableGenerator();
		dumper.dump();
		
	}
}
