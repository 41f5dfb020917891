/*
 * Runs Spanish FDs through the shared SurReal realizer and checks the finished sentences. The
 * cases cover dropped and clitic pronouns, reflexives, modals, ser against estar, existential
 * clauses and passive agents. They also cover noun phrases, conjunctions of adjectives, a bare
 * participle and an unrecognised tense.
 */
package nil.generator.surreal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SpanishRealizerTest {

    /**
     * Sets Spanish on every call because the realizer is shared with the other language tests.
     */
    private String realize(String fd) {
        SurReal realizer = SurRealFactory.getRealizer();
        realizer.switchLanguage("Spanish");
        return realizer.realize(fd);
    }

    @Test
    void clausesOfEachProcessMoodAndVoice() {
        // ommitted yes drops the pronoun, and the verb form hemos carries the person alone.
        assertEquals("Hemos comido.", realize("((cat clause) (tense ptoPerfecto) (action (lex comer)) (agent ((proper pronominal) (person first) (number plural) (ommitted yes))))"));
        // The agent gato gets el with no definite feature, and comidas agrees with the feminine
        // plural casas.
        assertEquals("Las casas fueron comidas por el gato.", realize("((cat clause) (tense ptoPerfectoSimple) (voice passive) (action (lex comer)) (agent ((lex gato))) (affected ((lex casa) (number plural) (gender femenine))))"));
        // no comes before the clitic me, which stands for the first-person affected.
        assertEquals("Ella no me lava.", realize("((cat clause) (tense presente) (polarity negative) (action (lex lavar)) (agent ((proper pronominal) (person third) (gender femenine))) (affected ((proper pronominal) (person first))))"));
        // reflexive yes on the action adds me, matching the first-person agent.
        assertEquals("Yo me lavo.", realize("((cat clause) (tense presente) (action ((reflexive yes) (lex lavar))) (agent ((proper pronominal) (person first))))"));
        // The question keeps subject-verb order and opens with ¿. The modal poder carries the
        // person, and nadar stays infinitive.
        assertEquals("¿Tú puedes nadar?", realize("((cat clause) (tense presente) (mood interrogative) (modal poder) (action (lex nadar)) (agent ((proper pronominal) (person second))))"));
        // verb-choice estar picks estar as the copula, and cansado agrees with the plural as
        // cansados.
        assertEquals("Los niños están cansados.", realize("((cat clause) (tense presente) (process copulative) (verb-choice estar) (agent ((lex niño) (number plural))) (attribute ((cat adjective-phrase) (lex cansado))))"));
        assertEquals("Hay unos gatos en el árbol.", realize("((cat clause) (tense presente) (process existential) (agent ((lex gato) (definite no) (number plural))) (circumstancial ((cat pp) (prep ((cat prep) (lex en))) (head ((lex árbol))))))"));
    }

    @Test
    void passivePronounAgentTakesThePrepositionalCase() {
        // After por, first-person singular is mí and third-person plural masculine is ellos.
        assertEquals("Las canciones fueron cantadas por mí.", realize("((cat clause) (tense ptoPerfectoSimple) (voice passive) (action (lex cantar)) (agent ((proper pronominal) (person first) (number singular))) (affected ((lex canción) (definite yes) (number plural) (gender femenine))))"));
        assertEquals("La carta es enviada por ellos.", realize("((cat clause) (tense presente) (voice passive) (action (lex enviar)) (agent ((proper pronominal) (person third) (number plural) (gender masculine))) (affected ((lex carta) (definite yes) (gender femenine))))"));
    }

    @Test
    void nounPhrasesConjunctionsAndBareWords() {
        // The order is possessive, quantity, noun, adjective, then the noun-describer as de campo.
        // Every agreeing word is feminine plural.
        assertEquals("Nuestras tres casas pequeñas de campo.", realize("((cat np) (lex casa) (gender femenine) (number plural) (quantity tres) (possessor (head ((cat possessive-adjective) (person first) (number plural)))) (describer ((cat adjective-phrase) (lex pequeño))) (noun-describer ((cat np) (lex campo))))"));
        // A proper-noun possessor comes after the noun as de Juan, and sombrero gets el.
        assertEquals("El sombrero de Juan.", realize("((cat np) (lex sombrero) (possessor (head ((cat np) (proper yes) (lex Juan)))))"));
        // niño with gender femenine gives niña, and both conjoined adjectives agree: alta y
        // delgada.
        assertEquals("La niña es alta y delgada.", realize("((cat clause) (tense presente) (process copulative) (agent ((lex niño) (gender femenine))) (attribute ((cat conjunction) (type adjective-phrase) (conjunct ((lex alto))) (conjunction-tail ((cat conjunction-tail) (conjunct ((lex delgado))) (conjunction-tail none))))))"));
        assertEquals("Cantadas.", realize("((cat verb) (existential lexical) (lex cantar) (tense participio) (number plural) (gender femenine))"));
    }

    @Test
    void unknownTenseLeavesTheVerbUninflected() {
        // pasado is not recognised, so the verb stays in the infinitive comer.
        assertEquals("El gato comer.", realize("((cat clause) (tense pasado) (action (lex comer)) (agent ((lex gato) (definite yes) (gender masculine))))"));
    }
}
