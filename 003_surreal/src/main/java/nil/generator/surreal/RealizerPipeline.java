/*
 * Runs one realization through a fixed chain of stages. A text FD is bracket-checked and parsed
 * into an FD. That FD is unified with the grammar, revised by the optional voice and tense
 * handlers, inflected by the morphology and finally linearized into a string. Each stage is timed
 * with System.currentTimeMillis: the last call's times sit in the timeTo fields and are added into
 * the acumulated fields that getStatistics reports. The FD handed to the linearizer is kept so
 * getFullFD4LastInputRealised can return it afterwards, and SurRealProperties debug flags decide
 * which intermediate results are printed.
 */
package nil.generator.surreal;

import nil.generator.surreal.exceptions.MismatchedBracketsInInputException;
import nil.generator.surreal.properties.SurRealProperties;
import nil.generator.surreal.tools.FDParser;
import nil.generator.surreal.tools.FDParserFactory;
import nil.generator.surreal.tools.FDValidator;

public class RealizerPipeline implements Realizer {

    /**
     * Unifies the input with the grammar; the only stage realize(FD) calls unconditionally.
     */
    private Unifier theUnifier;

    /**
     * Optional stages: realize(FD) skips either handler when it is null.
     */
    private FDReviser theVoiceHandler;

    private FDReviser theTenseHandler;

    private Morphology theMorphology;

    private Linearizer theLinearizer;

    private String configuration;

    //Timing instruments
    private long timeToBuildParser;
    /**
     * Durations of the most recent call in milliseconds; a stage that does not run keeps its value
     * from an earlier call.
     */
    private long timeToParse;
    private long timeToUnify;
    private long timeToVoice;
    private long timeToTense;
    private long timeToFlex;
    private long timeToLinearize;

    /**
     * Running totals over all calls on this instance; nothing in the class resets them.
     */
    private long acumulatedTimeToBuildParser;
    private long acumulatedTimeToParse;
    private long acumulatedTimeToUnify;
    private long acumulatedTimeToVoice;
    private long acumulatedTimeToTense;
    private long acumulatedTimeToFlex;
    private long acumulatedTimeToLinearize;

    //Allow post-realisation queries
    private FD fullFDbeforeLinearisation;

    /**
     * Leaves every stage null; the accumulators would start at zero anyway from Java's field
     * defaults.
     */
    public RealizerPipeline() {
        this.acumulatedTimeToBuildParser = 0l;
        this.acumulatedTimeToParse = 0l;
        this.acumulatedTimeToUnify = 0l;
        this.acumulatedTimeToVoice = 0l;
        this.acumulatedTimeToTense = 0l;
        this.acumulatedTimeToFlex = 0l;
        this.acumulatedTimeToLinearize = 0l;
    }

    /**
     * Voice and tense handlers stay null, so realize(FD) goes straight from unification to
     * morphology.
     */
    public RealizerPipeline(Unifier unifier,
            Morphology morphology,
            Linearizer linearizer) {
        this.theUnifier = unifier;
        this.theMorphology = morphology;
        this.theLinearizer = linearizer;
    }

    public RealizerPipeline(Unifier unifier,
            FDReviser tenseHandler,
            Morphology morphology,
            Linearizer linearizer) {
        this(unifier, morphology, linearizer);
        this.theTenseHandler = tenseHandler;
    }

    /**
     * Chains through the four- and three-argument constructors, so each stage field is set exactly
     * once.
     */
    public RealizerPipeline(Unifier unifier,
            FDReviser voiceHandler,
            FDReviser tenseHandler,
            Morphology morphology,
            Linearizer linearizer) {
        this(unifier, tenseHandler, morphology, linearizer);
        this.theVoiceHandler = voiceHandler;
    }

    public String realize(FD data) {
        // Returned unchanged when unification yields null, since every later stage is then
        // skipped.
        String result = "Unification failed.";
        FD partialResult = null;

        long startUnification = 0l;
        long stopUnification = 0l;

        long stopTenseHandling = 0l;

        long stopVoiceHandling = 0l;

        long stopMorphology = 0l;
        long stopLinearization = 0l;

        if (SurRealProperties.showInputToRealize()) {
            System.out.println("Realizing:\n" + data);
        }
        startUnification = System.currentTimeMillis();
        partialResult = this.theUnifier.unify(data);
        stopUnification = System.currentTimeMillis();

        this.timeToUnify = stopUnification - startUnification;
        this.acumulatedTimeToUnify += this.timeToUnify;

        if (SurRealProperties.showResultOfUnification()) {
            System.out.println("Unified to:\n" + partialResult);
        }

        if (SurRealProperties.showUnificationTrace()) {
            // The trace goes to a path relative to the process's working directory.
            TraceHandler.dumpTraceToDisk("../traces/trace.txt");
        }

        if (partialResult != null && this.theVoiceHandler != null) {
            partialResult = this.theVoiceHandler.revise(partialResult);
            stopVoiceHandling = System.currentTimeMillis();

            this.timeToVoice = stopVoiceHandling - stopUnification;
            this.acumulatedTimeToVoice += this.timeToVoice;

            if (SurRealProperties.showResultOfVoiceHandling()) {
                System.out.println("Voiced as:\n" + partialResult);
            }
        } else {
            // A skipped stage takes the previous stop time as its own, so the next stage is still
            // measured from the right point. For example, unification ending at 100 with no voice
            // handler gives stopVoiceHandling 100, and a tense handler ending at 130 records 30
            // ms.
            stopVoiceHandling = stopUnification;
        }

        if (partialResult != null && this.theTenseHandler != null) {
            partialResult = this.theTenseHandler.revise(partialResult);
            stopTenseHandling = System.currentTimeMillis();

            this.timeToTense = stopTenseHandling - stopVoiceHandling;
            this.acumulatedTimeToTense += this.timeToTense;

            if (SurRealProperties.showResultOfTenseHandling()) {
                System.out.println("Tensed as:\n" + partialResult);
            }
        } else {
            stopTenseHandling = stopVoiceHandling;
        }

        // Morphology and linearizer are not null-checked; only a null unification result skips
        // them.
        if (partialResult != null) {
            partialResult = this.theMorphology.doMorphology(partialResult);
            stopMorphology = System.currentTimeMillis();

            this.timeToFlex = stopMorphology - stopTenseHandling;
            this.acumulatedTimeToFlex += this.timeToFlex;

            if (SurRealProperties.showResultOfFlexion()) {
                System.out.println("Flexed as:\n" + partialResult);
            }

            result = this.theLinearizer.linearize(partialResult);
            stopLinearization = System.currentTimeMillis();

            this.timeToLinearize = stopLinearization - stopMorphology;
            this.acumulatedTimeToLinearize += this.timeToLinearize;

            // Stored only on success, so after a failed unification getFullFD4LastInputRealised
            // still returns the FD of the last successful call.
            this.fullFDbeforeLinearisation = partialResult;

        }

        // Voice handling time is not part of this report, and stages skipped on this call show
        // times carried over from earlier calls.
        StringBuffer timeInfo = new StringBuffer();

        timeInfo.append("SurReal took\n");

        timeInfo.append(this.timeToUnify);
        timeInfo.append(" miliseconds to unify\n");

        timeInfo.append(this.timeToTense);
        timeInfo.append(" miliseconds to handle tense\n");

        timeInfo.append(this.timeToFlex);
        timeInfo.append(" miliseconds to inflect\n");

        timeInfo.append(this.timeToLinearize);
        timeInfo.append(" miliseconds to linearize\n");

        if (SurRealProperties.showStatistics()) {
            System.out.println(timeInfo);
        }

        return result;
    }

    public String realize(String functionalDescription) {
        try {
            // A mismatch is only printed; the method goes on to parse and realize the input
            // anyway.
            FDValidator.matchingBracketCount(functionalDescription);
        } catch (MismatchedBracketsInInputException e) {
            System.out.println("Mismatched brackets in input fd:\n" + e.getFD());
            System.out.println("   Has " + e.getOpens() + " opening brackets");
            System.out.println("   Has " + e.getCloses() + " closing brackets");
            e.printStackTrace();
        }


        long startBuildParser = System.currentTimeMillis();
        // The parser is requested on every call, and the time the factory takes is recorded as
        // parser build time.
        FDParser parser = FDParserFactory.getFDParser();
        long stopBuildParser = System.currentTimeMillis();

        FD data = parser.parseStringForFDInterface(functionalDescription);
        long stopParse = System.currentTimeMillis();

        this.timeToBuildParser = stopBuildParser - startBuildParser;
        this.acumulatedTimeToBuildParser += this.timeToBuildParser;

        this.timeToParse = stopParse - stopBuildParser;
        this.acumulatedTimeToParse += this.timeToParse;

        String timeInfo = "SurReal took\n";

        timeInfo += this.timeToBuildParser;
        timeInfo += " miliseconds to build the parser";
        timeInfo += "\n";

        timeInfo += this.timeToParse;
        timeInfo += " miliseconds to parse";
        timeInfo += "\n";


        // Parsing time is recorded above; the remaining stages are timed inside realize(FD).
        return this.realize(data);
    }

    public FD getFullFD4LastInputRealised() {
        return this.fullFDbeforeLinearisation;
    }

    public void setConfiguration(String config) {
        this.configuration = config;
    }

    public String getConfiguration() {
        return this.configuration;
    }

    /**
     * Totals come from the acumulated fields, so they cover every call since construction. Voice
     * handling time is accumulated but left out of both the listed lines and the total.
     */
    public String getStatistics() {

        StringBuffer timeInfo = new StringBuffer();

        timeInfo.append("SurReal inverted\n");

        long overallTime = 0l;

        timeInfo.append(this.acumulatedTimeToBuildParser);
        timeInfo.append(" miliseconds in building parsers\n");
        overallTime += this.acumulatedTimeToBuildParser;

        timeInfo.append(this.acumulatedTimeToParse);
        timeInfo.append(" miliseconds in parsing fds\n");
        overallTime += this.acumulatedTimeToParse;

        timeInfo.append(this.acumulatedTimeToUnify);
        timeInfo.append(" miliseconds in unifying fds with the grammar\n");
        overallTime += this.acumulatedTimeToUnify;

        timeInfo.append(this.acumulatedTimeToTense);
        timeInfo.append(" miliseconds in handling tense\n");
        overallTime += this.acumulatedTimeToTense;

        timeInfo.append(this.acumulatedTimeToFlex);
        timeInfo.append(" miliseconds in flexing morphological elements\n");
        overallTime += this.acumulatedTimeToFlex;

        timeInfo.append(this.acumulatedTimeToLinearize);
        timeInfo.append(" miliseconds in linearizing fds\n");
        overallTime += this.acumulatedTimeToLinearize;

        timeInfo.append(overallTime);
        timeInfo.append(" miliseconds in total\n");

        return timeInfo.toString();
    }
}
