package nil.generator.tap;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class ConfigurationManager {

    /** The output language, from the setting tap.outputLanguage (English when unset). */
    public static String getOutputLanguage() {
        return System.getProperty("tap.outputLanguage", "English");
    }
}
