/*
 * Loads the generator's settings once, in a static initializer, from config/surreal.properties on
 * the class path and exposes them through static getters. The loaded table is kept in the single
 * static instance props. The boolean debug and output switches are derived from it right after
 * loading and cached in static fields, so their getters never re-read the table. Only
 * formatAsFullSentence can be changed after loading, through its setter, while the resources
 * folder address is read from the table on every call.
 */
package nil.generator.surreal.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import nil.generator.surreal.TraceHandler;

public class SurRealProperties extends Properties {
	
	/**
	 * Package-visible static switches; each getter below returns one of them as cached during
	 * class initialisation.
	 */
	static boolean showGrammar;
	static boolean showPipelineProgress;
	
	static boolean showInputToRealize;
	static boolean showResultOfUnification;
	static boolean showResultOfVoiceHandling;
	static boolean showResultOfTenseHandling;
	static boolean showResultOfFlexion;
	
	static boolean showUnificationTrace;
	static boolean showStatistics;
	
    static boolean formatAsFullSentence;
    
	

	
	private static final long serialVersionUID = 1L;	
	private static final String PROPERTIES_FILE = "config/surreal.properties";
    private static SurRealProperties props;

    
    static {
        try {
            props = new SurRealProperties();
            // The leading slash makes the lookup start at the class path root rather than at this
            // class's package, and a missing file is turned into an IOException so it takes the
            // same exit path as a read failure.
            InputStream is = props.getClass().getResourceAsStream("/" + PROPERTIES_FILE);
            if (is == null) throw new IOException(PROPERTIES_FILE + " is not on the class path");
            props.load(is);
            is.close();

            // Must run after load, because every switch is derived from the loaded keys.
            setDebugConfiguration();
            
        } catch (IOException ioe) {
            System.err.println("Cannot load SurReal properties: " + ioe.getMessage());
            // Any load failure ends the whole process with status 1, so the program does not go on
            // without its configuration.
            System.exit(1);
        }
    }

    /**
     * Each switch is false only when its key's value is exactly "0"; any other value, for example
     * "1" or "yes", makes it true.
     */
    private static void setDebugConfiguration() {
       
    	if (props.getProperty("SHOW_GRAMMAR_IN_USE").equalsIgnoreCase("0"))
    		showGrammar = false;
    	else
    		showGrammar = true;

    	if (props.getProperty("SHOW_INPUT_TO_REALIZE").equalsIgnoreCase("0"))
    		showInputToRealize = false;
    	else
    		showInputToRealize = true;    	

    	if (props.getProperty("SHOW_RESULT_OF_UNIFICATION").equalsIgnoreCase("0"))
    		showResultOfUnification = false;
    	else
    		showResultOfUnification = true;

    	if (props.getProperty("SHOW_RESULT_OF_VOICE_HANDLING").equalsIgnoreCase("0"))
    		showResultOfVoiceHandling = false;
    	else
    		showResultOfVoiceHandling = true;

    	if (props.getProperty("SHOW_RESULT_OF_TENSE_HANDLING").equalsIgnoreCase("0"))
    		showResultOfTenseHandling = false;
    	else
    		showResultOfTenseHandling = true;

    	if (props.getProperty("SHOW_RESULT_OF_FLEXION").equalsIgnoreCase("0"))
    		showResultOfFlexion = false;
    	else
    		showResultOfFlexion = true;

    	if (props.getProperty("SHOW_UNIFICATION_TRACE").equalsIgnoreCase("0"))
    		showUnificationTrace = false;
    	else
    	{
    		showUnificationTrace = true;
	    	// Turning on the unification trace also initialises the trace handler, once, while
	    	// this class is being initialised.
	    	TraceHandler.initialiseTrace();   		
    	}

    	if (props.getProperty("SHOW_STATISTICS").equalsIgnoreCase("0"))
    		showStatistics = false;
    	else
    		showStatistics = true;

    	if (props.getProperty("FORMAT_AS_FULL_SENTENCE").equalsIgnoreCase("0"))
    		formatAsFullSentence = false;
    	else
    		formatAsFullSentence = true;    	
}



	/**
	 * Read from the loaded table on each call; Properties.getProperty gives null when the key is
	 * absent.
	 */
	public static String getResourcesFolderAddress(){
        return props.getProperty("RESOURCES_FOLDER_ADDRESS");
    }

    
    public static boolean showGrammar()
    {
    	return (showGrammar);
    }
    
    public static boolean showInputToRealize()
    {
    	return (showInputToRealize);
    }

    public static boolean showResultOfUnification()
    {
    	return (showResultOfUnification);
    }

    public static boolean showResultOfVoiceHandling()
    {
    	return (showResultOfVoiceHandling);
    }

    public static boolean showResultOfTenseHandling()
    {
    	return (showResultOfTenseHandling);
    }

    public static boolean showResultOfFlexion()
    {
    	return (showResultOfFlexion);
    }    
    
    
    public static boolean showUnificationTrace()
    {
    	return (showUnificationTrace);
    }    
    
    public static boolean showStatistics()
    {
    	return (showStatistics);
    }    

    public static boolean formatAsFullSentence()
    {
    	return (formatAsFullSentence);
    }

    /**
     * The only switch that can change after loading; it overwrites the value taken from
     * FORMAT_AS_FULL_SENTENCE for every later caller.
     */
    public static void setFormatAsFullSentence(boolean format)
    {
    	formatAsFullSentence = format;
    }

    
}
