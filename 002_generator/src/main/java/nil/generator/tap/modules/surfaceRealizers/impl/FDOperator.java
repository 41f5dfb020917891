/*
 * Static helpers that build feature-description trees for the surface realizer. Each builder
 * starts from a list FD holding a "cat" pair, the husk, and adds name/value pairs to it.
 * Conjunctions and sequences become linked chains: the head table holds the type and the first
 * element, and each tail pair nests a table with the next element and its own tail, ending in the
 * string "none". Elements lose their "cat" before insertion. processAdjuncts and
 * buildHusk4SimpleClause put features straight into a clause table.
 */
package nil.generator.tap.modules.surfaceRealizers.impl;

import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.tap.types.discourse.Clause;
import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.tap.types.discourse.expressions.LexicalItem;

public class FDOperator {
    
    /**
     * Wraps fd as the value of an "adjunct" pair inside an "adjunct"-cat table, giving {cat
     * adjunct, adjunct fd}. The GenericFD cast fails with ClassCastException if fd is another FD
     * type.
     */
    public static FD buildAdjunctFD(FD fd){
        TableFD adjunctFD = buildHuskForCatFD("adjunct");
        EntryFD coreFD = FDFactory.getPairFD("adjunct",(GenericFD)fd);
        adjunctFD.add(coreFD);
        return adjunctFD;
    }
    
    /**
     * An empty list gives a bare conjunction-tail/none pair, not a table. For [a, b] with cat
     * "clause" the result is {cat conjunction, type clause, conjunct a, conjunction-tail {cat
     * conjunction-tail, conjunct b, conjunction-tail none}}.
     */
    public static FD buildConjunctionFD(List<FD> conjuncts, String cat){
        if (conjuncts.isEmpty()){
            return FDFactory.getPairFD("conjunction-tail","none");
        }
        TableFD conjunctionFD = FDOperator.buildHuskForCatFD("conjunction");
        EntryFD typeFD = FDFactory.getPairFD("type",cat);
        conjunctionFD.add(typeFD);
        EntryFD conjunctFD = FDFactory.getPairFD("conjunct",(GenericFD)stripCat(conjuncts.get(0)));
        conjunctionFD.add(conjunctFD);
        // The rest of the list is passed as a subList view, so the recursion goes one level per
        // remaining element and each level adds its own tail pair.
        conjunctionFD.add((GenericFD)buildConjunctionTailFD(conjuncts.subList(1, conjuncts.size())));
        return conjunctionFD;
    }
    
    /**
     * Always returns a pair named "conjunction-tail", whose value is the string "none" for an
     * empty list or else a table holding the next conjunct and, recursively, the tail after it.
     */
    public static FD buildConjunctionTailFD(List<FD> conjuncts){
        GenericFD tailFD = null;

        if (conjuncts.isEmpty()){
            tailFD = FDFactory.getStringFD("none");
        } else {
            TableFD conjunctionFD = FDOperator.buildHuskForCatFD("conjunction-tail");
            EntryFD conjunctFD = FDFactory.getPairFD("conjunct",(GenericFD)stripCat(conjuncts.get(0)));
            conjunctionFD.add(conjunctFD);
            conjunctionFD.add((GenericFD)buildConjunctionTailFD(conjuncts.subList(1, conjuncts.size())));
            tailFD = conjunctionFD;
        }
        return FDFactory.getPairFD("conjunction-tail",tailFD);
    }
    
    /**
     * Builds the same chain as buildConjunctionFD, but the head cat is "sequence", items go under
     * "element" and links go under "sequence-tail".
     */
    public static FD buildSequenceFD(List<FD> conjuncts, String cat){
        if (conjuncts.isEmpty()){
            return FDFactory.getPairFD("conjunction-tail","none");
        }
        TableFD conjunctionFD = FDOperator.buildHuskForCatFD("sequence");
        EntryFD typeFD = FDFactory.getPairFD("type",cat);
        conjunctionFD.add(typeFD);
        EntryFD conjunctFD = FDFactory.getPairFD("element",(GenericFD)stripCat(conjuncts.get(0)));
        conjunctionFD.add(conjunctFD);
        conjunctionFD.add((GenericFD)buildSequenceTailFD(conjuncts.subList(1, conjuncts.size())));
        return conjunctionFD;
    }
    
    /**
     * Always returns a "sequence-tail" pair, whose value is "none" for an empty list or else a
     * table with the next element and its own tail.
     */
    public static FD buildSequenceTailFD(List<FD> conjuncts){
        GenericFD tailFD = null;

        if (conjuncts.isEmpty()){
            tailFD = FDFactory.getStringFD("none");
        } else {
            TableFD conjunctionFD = FDOperator.buildHuskForCatFD("sequence-tail");
            EntryFD conjunctFD = FDFactory.getPairFD("element",(GenericFD)stripCat(conjuncts.get(0)));
            conjunctionFD.add(conjunctFD);
            conjunctionFD.add((GenericFD)buildSequenceTailFD(conjuncts.subList(1, conjuncts.size())));
            tailFD = conjunctionFD;
        }
        return FDFactory.getPairFD("sequence-tail",tailFD);
    }
    
    /**
     * Only list FDs are changed, and other FDs come back as they were. The "cat" key is removed
     * from the same table that is returned, so the caller's FD loses its category.
     */
    public static FD stripCat(FD fd){
        if (fd.isList()){
            TableFD table = (TableFD) fd;
            if (table.haveValue("cat")){
                table.remove("cat");
            }
        }
        return fd;
    }
    
    /**
     * Every builder here starts from this table, which holds only the "cat" pair.
     */
    public static TableFD buildHuskForCatFD(String cat){
        TableFD huskFD = FDFactory.getListFD();
        EntryFD catFD = FDFactory.getPairFD("cat", cat);
        huskFD.add(catFD);
        return huskFD;
    }
    
    /**
     * Adds nothing for an empty list. A single adjunct is used as it is, while several are joined
     * as a conjunction or a sequence of type "adjunct". The result is stored under the feature
     * named by where. For example, two adjuncts with asConjunction false and where
     * "head-circumstancial" give head-circumstancial → head → sequence table.
     */
    public static void processAdjuncts(      List<FD> adjunctsToAdd, 
                                                String where, 
                                                TableFD ClauseFD, 
                                                boolean asConjunction){
        if (!adjunctsToAdd.isEmpty()){
            FD actualAdjunctsToConsider = null;
            if (adjunctsToAdd.size() == 1){
                actualAdjunctsToConsider = adjunctsToAdd.get(0);
            }else if (asConjunction){
                actualAdjunctsToConsider = FDOperator.buildConjunctionFD(adjunctsToAdd,"adjunct");
            } else {
                actualAdjunctsToConsider = FDOperator.buildSequenceFD(adjunctsToAdd,"adjunct");
            }
            // head circumstancials are wrapped in a "head" feature
             if (where.equalsIgnoreCase("head-circumstancial")) {
                 actualAdjunctsToConsider = FDFactory.getPairFD("head",(GenericFD)actualAdjunctsToConsider);
             }
            EntryFD circumstancialFD = FDFactory.getPairFD(where, (GenericFD)actualAdjunctsToConsider);
            ClauseFD.add(circumstancialFD);
        }
    }  
    
    /**
     * Gives {cat cat, lex lex}.
     */
    public static FD buildLexicalItemFD(String cat, String lex){
        TableFD lexicalItemFD = FDOperator.buildHuskForCatFD(cat);
        lexicalItemFD.add(FDFactory.getPairFD("lex", lex));
        return lexicalItemFD;
    }
    
    /**
     * Same shape, with the category taken from the item's POS tag and lex from its lexicalised
     * form.
     */
    public static FD buildLexicalItemFD(LexicalItem item){
        TableFD lexicalItemFD = FDOperator.buildHuskForCatFD(item.getPOSTag());
        lexicalItemFD.add(FDFactory.getPairFD("lex", item.getLexicalisedItem()));
        return lexicalItemFD;
    }
    
    /**
     * When the expression is marked as omitted, adds ommitted/yes at the empty path. Callers must
     * use the returned FD, because enrich's result replaces fd.
     */
    public static FD checkOmmit(Expression conRef, FD fd){
        if (conRef.getOmmit()){
            fd = fd.enrich("", FDFactory.getPairFD("ommitted", "yes"));
        }
        return fd;
    }
    
    /**
     * Builds a clause table and adds features in a fixed order: mood, modal, tense, voice,
     * polarity, punctuation, number. A feature is left out when its getter returns null, and
     * polarity is added only when negative.
     */
    public static TableFD buildHusk4SimpleClause(Clause mess){
        TableFD simpleClauseFD = null;
        String tenseToUse = "present";
        simpleClauseFD = FDOperator.buildHuskForCatFD("clause");
        // add mood
        
        if (mess.getMood() != null){
            EntryFD moodFD = FDFactory.getPairFD("mood", mess.getMood());
            simpleClauseFD.add(moodFD);
        }
        
        // add modality (might be null)
        if (mess.getModality() != null){
            EntryFD modalityFD = FDFactory.getPairFD("modal", mess.getModality());
            simpleClauseFD.add(modalityFD);
        }
        
        // add tense; infinitive clauses get no default tense
        if (mess.getTense() != null){
            tenseToUse = mess.getTense();
            EntryFD tenseFD = FDFactory.getPairFD("tense", tenseToUse);
            simpleClauseFD.add(tenseFD);
        } else if (mess.getMood() == null || !mess.getMood().equalsIgnoreCase("infinitive")){
            EntryFD tenseFD = FDFactory.getPairFD("tense", tenseToUse);
            simpleClauseFD.add(tenseFD);
        }
        
        // add voice (might be null)
        if (mess.getVoice() != null){
            EntryFD voiceFD = FDFactory.getPairFD("voice", mess.getVoice());
            simpleClauseFD.add(voiceFD);
        }
        
        // add polarity
        if (mess.isPolarityNegative()){
            EntryFD polarityFD = FDFactory.getPairFD("polarity", "negative");
            simpleClauseFD.add(polarityFD);
        }  
        
        // add punctuation
        if (mess.getPunctuation() != null){
            EntryFD punctuationFD = FDFactory.getPairFD("punctuation", mess.getPunctuation());
            simpleClauseFD.add(punctuationFD);
        } 

        // add number
        if (mess.getNumber() != null){
            EntryFD numberFD = FDFactory.getPairFD("number", mess.getNumber());
            simpleClauseFD.add(numberFD);
        } 
        return simpleClauseFD;
    }
}
