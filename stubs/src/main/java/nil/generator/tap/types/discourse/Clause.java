package nil.generator.tap.types.discourse;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import nil.generator.tap.ConfigurationManager;
import nil.generator.tap.types.discourse.expressions.LexicalItem;
import nil.generator.tap.types.discourse.expressions.NPExpression;
import nil.generator.tap.types.discourse.expressions.PPExpression;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

/** A simple clause is one of the subclasses; a plain Clause is a collection of clauses. */
public class Clause extends Discourse {

    private boolean realizeAsConjunction = false;
    private String mood = "indicative";
    private String modality;
    private String tense = presentTenseOf(ConfigurationManager.getOutputLanguage());
    private String voice;
    private String punctuation;
    private String number;
    private boolean negativePolarity = false;
    private List<LexicalItem> adverbs = new LinkedList<LexicalItem>();
    private List<PPExpression> pps = new LinkedList<PPExpression>();
    private List<NPExpression> nps = new LinkedList<NPExpression>();
    private Set<String> adjunctPositionsAsConjunction = new HashSet<String>();

    protected Clause() {
    }

    Clause(List<Clause> clauses) {
        this.clauses = clauses;
    }

    /** The present tense under the name the output language's grammar knows. */
    private static String presentTenseOf(String language) {
        return language.equalsIgnoreCase("English") ? "present" : "presente";
    }

    public boolean isSimple() {
        return clauses == null;
    }

    public void add(Clause clause) {
        clauses.add(clause);
    }

    public boolean getRealizeAsConjunction() {
        return realizeAsConjunction;
    }

    public void setRealizeAsConjunction() {
        this.realizeAsConjunction = true;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getModality() {
        return modality;
    }

    public void setModality(String modality) {
        this.modality = modality;
    }

    public String getTense() {
        return tense;
    }

    public void setTense(String tense) {
        this.tense = tense;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getPunctuation() {
        return punctuation;
    }

    public void setPunctuation(String punctuation) {
        this.punctuation = punctuation;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isPolarityNegative() {
        return negativePolarity;
    }

    public void setNegativePolarity() {
        this.negativePolarity = true;
    }

    public List<LexicalItem> getAdverbs() {
        return adverbs;
    }

    public void setAdverbs(List<LexicalItem> adverbs) {
        this.adverbs = adverbs;
    }

    public List<PPExpression> getPPs() {
        return pps;
    }

    public void setPPs(List<PPExpression> pps) {
        this.pps = pps;
    }

    public List<NPExpression> getNPs() {
        return nps;
    }

    public boolean getRealizeAdjunctsAsConjunction(String position) {
        return adjunctPositionsAsConjunction.contains(position);
    }

    public void setRealizeAdjunctsAsConjunction(String position) {
        adjunctPositionsAsConjunction.add(position);
    }
}
