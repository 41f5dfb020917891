package nil.generator.surreal.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import nil.generator.surreal.exceptions.FileForFDNotFoundException;

/**
 * Reads a feature description from a text resource on the class path.
 */
public class FDFileReader {
	/**
	 * Empty, default constructor.
	 */
    public FDFileReader() {
    }

    // the file name must be relative to the java class path in order for it to be found
    public String readFD(String fileAddress) {
        // The path is resolved from the class path root, because a leading slash is prepended. If
        // an IOException occurs, the text read up to that point is returned.
        String record = null;
        // the counter is not used 
        int recCount = 0;
        String palabras = "";
        try {

            // the file is read as a resource from the class path
        	InputStream is = this.getClass().getResourceAsStream("/"
                    + fileAddress);
        	if (is == null) {
        		try {
        			// The exception is thrown and caught here only to print the report; nothing is
        			// rethrown to the caller.
        			throw new FileForFDNotFoundException();
        		} catch (FileForFDNotFoundException x) {
        			System.out.println("*******   File given for reading an FD can not be found!  *******");
        			x.printStackTrace();
        			System.out.print("*******   Problematic element is: ");
        			System.out.print(fileAddress);
        			System.out.println("                                   *******");
        			x.printStackTrace();
        		}
        	}

             BufferedReader in = new BufferedReader
                         (new InputStreamReader(is));

            // reads the file in as a Feature Description written to a string, skipping comment lines
            record = new String();
            while ((record = in.readLine()) != null) {
                recCount++;
                // Only lines whose very first character is ';' are skipped; an indented ';' line
                // is kept.
                if (!record.startsWith(";")) {
                    palabras += record + "\n";
                }
            }
        } catch (IOException e1) {
            System.out.println("Uh oh, got an IOException error in the FDFileReader class!");
            e1.printStackTrace();
        }

        // The trim drops the newline appended after the last line, as well as any surrounding
        // blank lines.
        palabras = palabras.trim();
        return palabras;
    }
}
