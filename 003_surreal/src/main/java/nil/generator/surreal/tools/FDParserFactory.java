/*
 * Builds FDParser instances: grammar parsers with new or caller-supplied Definitions, or the plain
 * bracket parser without definitions.
 */
package nil.generator.surreal.tools;

public class FDParserFactory {

	public static FDParser getGrammarParser() {
		return new GrammarParserImpl();
	}

    public static FDParser getGrammarParser(Definitions fromOutside) {
        return new GrammarParserImpl(fromOutside);
    }
	
    public static FDParser getFDParser() {
        return new FDParserImpl();
    }
}
