package nil.generator.surreal;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Whatever we have to store for a trace, is tiny. So we'll happily zimply store the whole shebang
 * in a StringBuffer and write that to disk whenever we get the chance.
 *
 */
public class TraceHandler {

	/**
	 * Null until initialiseTrace runs, and addToTrace and dumpTraceToDisk use the buffer directly,
	 * so initialisation has to come first.
	 */
	public static StringBuffer trace = null;
	
	public static void initialiseTrace() {
		trace = new StringBuffer();
	}
	
	public static void addToTrace(String message) {
		trace.append(message);
		trace.append("\n");
	}
	
	/**
	 * Creates any missing parent directories, then overwrites the file with the whole trace. An
	 * IOException is printed and not rethrown.
	 */
	public static void dumpTraceToDisk(String where) {
		  try{
			    // Create file 
			    new File(where).getAbsoluteFile().getParentFile().mkdirs();
			    FileWriter fr = new FileWriter(where);
			    BufferedWriter br = new BufferedWriter(fr);
			    br.write(trace.toString());
			    //Close the output stream
			    br.close();
		    }
		    catch (IOException e){
		      //Catch exception if any
		      System.out.println("Uh oh, got an IOException error!");
		      e.printStackTrace();
		    }
	}
}
