package nil.generator.surreal.voice;

import nil.generator.surreal.FD;
import nil.generator.surreal.FDReviser;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/**
 * This generic voice driver should work for both Spanish and English.
 * Notice however that in Spanish, one has to agree on the participle 
 * with the affected object.
 */
public class GenericVoiceHandler implements FDReviser {

    /**
     * Spanish defaults; subclasses replace them in their constructor.
     */
    protected String prepposition4passiveAgent="por";
    protected String  tense4pastParticiple="participio";
    protected String  verb4passive="ser";
	
    /**
     * Revises the input clause structure turning its activity to
     * passive voice.
     * @param data is the input clause FD to be turned a passive
     * @return the revised clause
     */
    public FD revise(FD data){
        // The clause is revised in place and the same object is returned. Non-clauses and
        // non-passive clauses pass through unchanged.
        FD voicedFD=data;
  	    // check that fd is a clause
        if (data.isList() && 
	  	    FDManipulator.getCat(data).equalsIgnoreCase("clause")){
	        String voice = FDManipulator.getFeature("voice",(GenericFD)data);
	        if (voice.equalsIgnoreCase("passive")){
		        convert2passiveVoice(data);
		    }
	    }
	    return (voicedFD);
    }

    /** 
     * Some feature modifications need to be made
     * in order to turn the sentence to passive voice:
     *  - the pattern is reordered, putting the affected first, then the
     *    action, the past participle, the indirect object and the agent
     *  - the agent is wrapped into a prepositional phrase
     *  - a past participle agreeing with the affected is added
     *  - the verb becomes the passive auxiliary
     */
    public void convert2passiveVoice (FD data) {
        String currentPattern=FDManipulator.getPattern((GenericFD)data);
        // The pattern changes only if it contains this exact active order; otherwise it stays as
        // it was.
        String newPattern=currentPattern.
        replace("agent action affected indirect-object","affected action past-participle indirect-object agent");
        data.replaceValue("pattern", FDFactory.getStringFD(newPattern));
        // wrap the agent into a prepositional phrase
        FD agent = data.findValue("agent");
        data.replaceValue("agent", makePassiveSubject(agent));
        // Number and gender come from the affected, which becomes the new subject, so the
        // participle agrees with it.
        String number4affected = FDManipulator.getFeature("affected number",(GenericFD)data);
        String gender4affected = FDManipulator.getFeature("affected gender",(GenericFD)data);
        String lex4verb = FDManipulator.getFeature("action lex",(GenericFD)data);
        // create past-participle
        data.enrich("past-participle", 
        buildPastParticiple(lex4verb, number4affected, gender4affected));
        // adapt verb structure to passive
        data.replaceValue("action v lex", FDFactory.getStringFD(verb4passive));
        // The auxiliary takes the affected's number, not the agent's.
        data.replaceValue("action v number", FDFactory.getStringFD(number4affected));
    }

    /** 
     * Makes a PP to incorporate the passive agent, with the
     * preposition before the agent.
     */
    public GenericFD makePassiveSubject(FD agent){
		// The result has cat "pp", prep, head and pattern "prep head"; the agent object itself
		// becomes the head.
		TableFD preppositionalPhraseFD=buildHuskForCatFD("pp");
		// build a prepposition lexical item feature description
		GenericFD preposition =(GenericFD) 
                        buildLexicalItemFD("prep",prepposition4passiveAgent);
		// ommitted agent in passive voice
		if (agent.haveAttribute("ommitted") && 
		  (FDManipulator.getFeature("ommitted",(GenericFD)agent)).equalsIgnoreCase("yes")){
		    preposition.enrich("ommitted", FDFactory.getStringFD("yes"));
		}
		preppositionalPhraseFD.add(FDFactory.getPairFD("prep",preposition));
		preppositionalPhraseFD.add(FDFactory.getPairFD("head",(GenericFD)agent));
		preppositionalPhraseFD.add(FDFactory.getPairFD("pattern",FDFactory.getStringFD("prep head"))); 
		return preppositionalPhraseFD;
    }

    /**
     *  build past perticiple
     */
    public GenericFD buildPastParticiple(String verb, String number, String gender) {
		TableFD pastParticipleFD=buildHuskForCatFD("verb");
		pastParticipleFD.enrich("lex",FDFactory.getStringFD(verb));
		pastParticipleFD.enrich("tense",FDFactory.getStringFD(tense4pastParticiple));
		pastParticipleFD.enrich("gender",FDFactory.getStringFD(gender));
		pastParticipleFD.enrich("number",FDFactory.getStringFD(number));
		// Person is fixed, because the participle form here is selected by gender and number.
		pastParticipleFD.enrich("person",FDFactory.getStringFD("first"));
		return(pastParticipleFD);
    }

    /**
     * builds husk for category fd
     */
    protected TableFD buildHuskForCatFD(String cat){
        TableFD huskFD=FDFactory.getListFD();
        EntryFD catFD=FDFactory.getPairFD("cat", cat);
        huskFD.add(catFD);
        return huskFD;
    }

    /** 
     * builds a lexical item fd from cat and lex.
     */
    protected FD buildLexicalItemFD(String cat, String lex) {
        TableFD lexicalItemFD= buildHuskForCatFD(cat);
        lexicalItemFD.add(FDFactory.getPairFD("lex", lex));
        return lexicalItemFD;
    }
}
