package nil.generator.surreal.voice;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;

/**
 * English passive: the agent is introduced by "by", the participle uses the
 * "pastParticiple" tense, the auxiliary is "be", and the head of the agent
 * takes accusative case. Irregular verbs are not handled here.
 */
public class EnglishVoiceHandler extends GenericVoiceHandler {
    /**
     * Replaces the Spanish defaults of GenericVoiceHandler.
     */
    public EnglishVoiceHandler() {
        prepposition4passiveAgent="by";
        tense4pastParticiple="pastParticiple";
        verb4passive = "be";
    }

    public GenericFD makePassiveSubject(FD agent) {
        // Case is set on the agent's head before it is wrapped into the PP.
        agent.replaceValue("head case", FDFactory.getStringFD("accusative"));
        return super.makePassiveSubject(agent);
    }
}
