/*
 * Builds one realizer per supported language and caches it in a static field, so every caller of a
 * getter shares the same instance. On first use, a getter instantiates the language's morphology
 * by class name. It then calls buildGenericRealizer, which loads and parses the grammar from the
 * resources folder and hands it to a reflectively created unifier. That method also instantiates
 * the voice handler, tense handler and linearizer by class name and wires all five stages into a
 * RealizerPipeline. getSummary renders the chosen classes, the grammar path and the debug flags
 * from SurRealProperties; its text is both printed and stored as the pipeline's configuration.
 */
package nil.generator.surreal;

import nil.generator.surreal.properties.SurRealProperties;
import nil.generator.surreal.tools.FDParser;
import nil.generator.surreal.tools.FDParserFactory;
import nil.generator.surreal.tools.GrammarFileStitcher;

public class RealizerFactory {

    private static final String English = "English";
    private static final String Spanish = "Spanish";
    private static final String Portuguese = "Portuguese";
    private static final String French = "French";
    /**
     * Class name of the unifier used for all four languages; getSummary also quotes it.
     */
    private static final String Unifier = "nil.generator.surreal.unifiers.Unifier23";
    /**
     * Cached realizers, one per language; each stays null until its getter first builds it
     * successfully.
     */
    private static Realizer EnglishRealizerCopy;
    private static Realizer SpanishRealizerCopy;
    private static Realizer PortugueseRealizerCopy;
    private static Realizer FrenchRealizerCopy;

    /**
     * Grammar paths are relative to the resources folder from SurRealProperties and are appended
     * to it as plain strings.
     */
    private static final String EnglishGrammarAddress = "grammar2/GRealIn13.txt";
    private static final String EnglishVoiceHandler = "nil.generator.surreal.voice.EnglishVoiceHandler";
    private static final String EnglishTenseHandler = "nil.generator.surreal.tense.TenseHandlerEnglish2";
    private static final String EnglishMorphology = "nil.generator.surreal.morphologies.MorphologyEnglish";
    private static final String EnglishLinearizer = "nil.generator.surreal.linearizers.Linearizer1";


    private static final String SpanishGrammarAddress = "grammar2/GRealEs13.txt";
    private static final String SpanishVoiceHandler = "nil.generator.surreal.voice.GenericVoiceHandler";
    private static final String SpanishTenseHandler = "nil.generator.surreal.tense.TenseHandlerSpanish2";
    private static final String SpanishMorphology = "nil.generator.surreal.morphologies.MorphologySpanish";
    private static final String SpanishLinearizer = "nil.generator.surreal.linearizers.Linearizer2";


    /**
     * Spanish and French share the generic voice handler and Linearizer2, while Portuguese uses
     * Linearizer1 like English together with the TenseHandlerSpanish class.
     */
    private static final String PortugueseGrammarAddress = "grammar2/GRealPo13.txt";
    private static final String PortugueseVoiceHandler = "nil.generator.surreal.voice.GenericVoiceHandler";
    private static final String PortugueseTenseHandler = "nil.generator.surreal.tense.TenseHandlerSpanish";
    private static final String PortugueseMorphology = "nil.generator.surreal.morphologies.MorphologyPortuguese";
    private static final String PortugueseLinearizer = "nil.generator.surreal.linearizers.Linearizer1";


    private static final String FrenchGrammarAddress = "grammar2/GRealFr13.txt";
    private static final String FrenchVoiceHandler = "nil.generator.surreal.voice.GenericVoiceHandler";
    private static final String FrenchTenseHandler = "nil.generator.surreal.tense.TenseHandlerFrench2";
    private static final String FrenchMorphology = "nil.generator.surreal.morphologies.MorphologyFrench";
    private static final String FrenchLinearizer = "nil.generator.surreal.linearizers.Linearizer2";

    /**
     * Inputs to realize are parsed with the FD parser in RealizerPipeline; the grammar itself goes
     * through the grammar parser returned here.
     */
    private static FDParser getParser() {
        return FDParserFactory.getGrammarParser();
    }

    public static Realizer getEnglishRealizer() {
        // A failed build returns null, so the cache stays null and the next call tries the whole
        // build again.
        if (EnglishRealizerCopy == null) {
            EnglishRealizerCopy = buildEnglishRealizer();
        }
        return EnglishRealizerCopy;
    }

    public static Realizer getSpanishRealizer() {
        if (SpanishRealizerCopy == null) {
            SpanishRealizerCopy = buildSpanishRealizer();
        }
        return SpanishRealizerCopy;
    }

    public static Realizer getPortugueseRealizer() {
        if (PortugueseRealizerCopy == null) {
            PortugueseRealizerCopy = buildPortugueseRealizer();
        }
        return PortugueseRealizerCopy;
    }

    public static Realizer getFrenchRealizer() {
        if (FrenchRealizerCopy == null) {
            FrenchRealizerCopy = buildFrenchRealizer();
        }
        return FrenchRealizerCopy;
    }

    /**
     * Instantiates the named class through its no-argument constructor; any failure, including a
     * class that is not a Morphology, is printed and yields null.
     */
    private static Morphology buildMorphology(String morphologyName) {

        Morphology morphology = null;
        try {
            morphology =
            (Morphology) Class.forName(morphologyName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return morphology;
    }

    /**
     * Assembles a pipeline for one language from class names and a grammar path. Each stage is
     * created in its own try block, and the first failure prints its stack trace and returns null,
     * so a partly built realizer is never cached. The grammar is parsed and set on the unifier
     * here, once per language, rather than on each realization.
     */
    private static Realizer buildGenericRealizer(String language, String grammarAddress, String voiceHandlerName, String tenseHandlerName,
            Morphology morphology, String linearizerName) {

        Unifier unifier = null;
        FDReviser voiceHandler = null;
        FDReviser tenseHandler = null;
        Linearizer linearizer = null;

        FD grammar = null;

        //Create parser

        FDParser parser = getParser();

        //Create grammar

        String resourcesFolderAddress = SurRealProperties.getResourcesFolderAddress();

        try {
            // The cast names the Unifier type while the argument is the String constant of the
            // same name; Java resolves each name by its context.
            unifier = (Unifier) Class.forName(Unifier).newInstance();

            System.out.println("Grammar address in use is: " + resourcesFolderAddress + grammarAddress);
            // Resources folder and grammar address are joined by plain concatenation, exactly as
            // the line printed above shows them.
            String grammarAsString = GrammarFileStitcher.readGrammarProject(resourcesFolderAddress, grammarAddress);
            grammar = parser.parseStringForFDInterface(grammarAsString);
            // The whole parsed grammar is printed only when the showGrammar debug flag is on.
            if (SurRealProperties.showGrammar()) {
                System.out.println(grammar);
            }

            unifier.setGrammar(grammar);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        //Create voice handler

        try {
            voiceHandler = (FDReviser) Class.forName(voiceHandlerName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        //Create tense handler

        try {
            tenseHandler = (FDReviser) Class.forName(tenseHandlerName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


        //Create linearizer

        try {
            linearizer = (Linearizer) Class.forName(linearizerName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


        // The summary is produced twice, once for the console and once as the stored
        // configuration; both read the SurRealProperties flags at build time, so later flag
        // changes do not alter the stored text.
        System.out.println(getSummary(language, grammarAddress, voiceHandlerName, tenseHandlerName, morphology.getClass().getName(), linearizerName));

        // The five-argument constructor chains through the shorter ones, so all five stages end up
        // set on the pipeline.
        Realizer realizer = new RealizerPipeline(unifier, voiceHandler, tenseHandler, morphology, linearizer);
        realizer.setConfiguration(getSummary(language, grammarAddress, voiceHandlerName, tenseHandlerName, morphology.getClass().getName(), linearizerName));

        return realizer;
    }

    /**
     * Morphology is built before buildGenericRealizer runs because it is passed in as an object
     * rather than as a class name.
     */
    private static Realizer buildEnglishRealizer() {
        return buildGenericRealizer(English, EnglishGrammarAddress, EnglishVoiceHandler, EnglishTenseHandler, buildMorphology(EnglishMorphology), EnglishLinearizer);
    }

    private static Realizer buildSpanishRealizer() {
        return buildGenericRealizer(Spanish, SpanishGrammarAddress, SpanishVoiceHandler, SpanishTenseHandler,buildMorphology(SpanishMorphology), SpanishLinearizer);
    }


    private static Realizer buildPortugueseRealizer() {
        return buildGenericRealizer(Portuguese, PortugueseGrammarAddress, PortugueseVoiceHandler, PortugueseTenseHandler,buildMorphology(PortugueseMorphology), PortugueseLinearizer);
    }


    private static Realizer buildFrenchRealizer() {
      return buildGenericRealizer(French, FrenchGrammarAddress, FrenchVoiceHandler, FrenchTenseHandler, buildMorphology(FrenchMorphology), FrenchLinearizer);
    }

    /**
     * The unifier class and resources folder are not parameters: they come from the class constant
     * and SurRealProperties at the time of the call.
     */
    public static String getSummary(String language, String grammar, String voiceHandler, String tenseHandler, String morphology, String linearizer) {

        StringBuffer summary = new StringBuffer();

        summary.append("\n[RealizerFactory]SurReal realizer for ");
        summary.append(language);
        summary.append("\nUsing system version:\n");

        summary.append("  Unifier: ");
        summary.append(RealizerFactory.Unifier);

        summary.append("\n  Linearizer: ");
        summary.append(linearizer);

        summary.append("\n  VoiceHandler: ");
        summary.append(voiceHandler);

        summary.append("\n  TenseHandler: ");
        summary.append(tenseHandler);

        summary.append("\n  Morphology: ");
        summary.append(morphology);

        summary.append("\nUsing resources at address: ");
        summary.append(SurRealProperties.getResourcesFolderAddress());

        summary.append("\n  Grammar: ");
        summary.append(grammar);

        summary.append("\nUsing debug configuration: \n");

        summary.append("  show grammar in use:        ");
        summary.append(SurRealProperties.showGrammar());

        summary.append("\n  show input to realize:      ");
        summary.append(SurRealProperties.showInputToRealize());

        summary.append("\n  show result of unification: ");
        summary.append(SurRealProperties.showResultOfUnification());

        summary.append("\n  show result of flexion:     ");
        summary.append(SurRealProperties.showResultOfFlexion());

        summary.append("\n  show unification trace:     ");
        summary.append(SurRealProperties.showUnificationTrace());

        summary.append("\n  show statistics:            ");
        summary.append(SurRealProperties.showStatistics());
        summary.append("\n");

        return summary.toString();
    }

}
