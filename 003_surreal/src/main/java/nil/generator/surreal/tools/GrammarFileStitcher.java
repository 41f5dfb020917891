package nil.generator.surreal.tools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GrammarFileStitcher
{

    /**
     * Reads a project file that lists grammar files, then appends each file's text in list order,
     * each followed by a newline.
     */
    public static String readGrammarProject(String startingFolder4project, String addressOfProjectFile)
    {
        StringBuffer stringForCompleteGrammar = new StringBuffer(); //the string which will contain the whole project
        String nextFileName = "";
        String string4nextFile = "";

        FDFileReader reader = new FDFileReader(); //FD file READER

        //now read in the files from which the string for the grammar should be built
        List projectFiles = readListOfProjectFiles(startingFolder4project + addressOfProjectFile); //read in from an actual project file.

        //for each file, concatenate it with the grammar already accumulated here
        Iterator i = projectFiles.iterator();
        while (i.hasNext()) {
            //get the next file
            nextFileName = (String) i.next();
            //read from that file
            string4nextFile = reader.readFD(startingFolder4project + nextFileName);
            //append it to the string that stores the grammar
            stringForCompleteGrammar.append(string4nextFile);
            stringForCompleteGrammar.append("\n");
        }

        return stringForCompleteGrammar.toString();
    }

    public static List readListOfProjectFiles(String fileAddress)
    {
        //get list of files that make up a project from a file, one file name per line;
        //lines starting with ; are skipped

        String record = null;
        int recCount = 0;
        List files = new LinkedList();

        try {
        	// the project file is read as a resource from the class path
        	InputStream is = GrammarFileStitcher.class.getResourceAsStream("/"+fileAddress);
             BufferedReader in = new BufferedReader
                         (new InputStreamReader(is));

            record = new String();
            while ((record = in.readLine()) != null)
            {
                recCount++;
                // Only lines starting with ';' are dropped; blank lines become entries.
                if (!record.startsWith(";"))
                {
                    files.add(record);
                }
            }
        }
        catch (IOException e1) {
            System.out.println("Uh oh, got an IOException error!");
            e1.printStackTrace();
        }

        return files;
    }

    /**
     * Writes to a file system path, not the class path. FileWriter replaces any existing content
     * and uses the platform default charset.
     */
    public static void writeStringToFile(String text, String fileAddress)
    {
        // Wrap the FileWriter in a BufferedWriter.
        try {
            FileWriter fr = new FileWriter(fileAddress);
            BufferedWriter br = new BufferedWriter(fr);
            br.write(text);
            br.close();
        } catch (IOException e) {
            System.out.println("Uh oh, got an IOException error!");
            e.printStackTrace();
        }
    }
}
