/*
 * Runs French FDs through the shared SurReal realizer and checks the finished sentences. The cases
 * cover compound tenses, negation with clitics and modals, the passive, and existential and
 * imperative clauses. They also cover noun phrases, conjunctions and a bare participle. Tense
 * names such as ptoPerfecto, presente and indicatifPrésent are all accepted here.
 */
package nil.generator.surreal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FrenchRealizerTest {

    /**
     * Sets French on every call because the realizer is shared with the other language tests.
     */
    private String realize(String fd) {
        SurReal realizer = SurRealFactory.getRealizer();
        realizer.switchLanguage("French");
        return realizer.realize(fd);
    }

    /**
     * A first-person plural pronoun, giving nous with the verb in the nous form.
     */
    private static final String WE = "((proper pronominal) (person first) (number plural))";

    @Test
    void clausesOfEachProcessMoodAndVoice() {
        // tomber takes être in ptoPerfecto, and the participle agrees with the plural subject:
        // sommes tombés.
        assertEquals("Nous sommes tombés.", realize("((cat clause) (tense ptoPerfecto) (action (lex tomber)) (agent " + WE + "))"));
        assertEquals("Nous avions parlé.", realize("((cat clause) (tense ptoPluscuamperfecto) (action (lex parler)) (agent " + WE + "))"));
        assertEquals("Nous finissons.", realize("((cat clause) (tense indicatifPrésent) (action (lex finir)) (agent " + WE + "))"));
        // ne and pas wrap the object clitic la and the verb together.
        assertEquals("Il ne la regarde pas.", realize("((cat clause) (tense presente) (polarity negative) (action (lex regarder)) (agent ((proper pronominal) (person third) (gender masculine))) (affected ((proper pronominal) (person third) (gender femenine))))"));
        // With the agent omitted, the passive has no agent phrase. porte has no definite feature
        // yet still gets la, and fermée agrees in gender.
        assertEquals("La porte est fermée.", realize("((cat clause) (tense presente) (voice passive) (action (lex fermer)) (agent ((proper pronominal) (ommitted yes))) (affected ((lex porte) (gender femenine))))"));
        assertEquals("Il y a des chats.", realize("((cat clause) (tense presente) (process existential) (agent ((lex chat) (definite no) (number plural))))"));
        assertEquals("Ferme la porte.", realize("((cat clause) (mood imperative) (action (lex fermer)) (affected ((lex porte) (gender femenine))))"));
    }

    @Test
    void passivePronounAgentAndNegationWithAModal() {
        // A first-person singular pronoun agent takes the stressed form moi, and prise agrees with
        // voiture.
        assertEquals("La voiture fut prise por moi.", realize("((cat clause) (tense ptoPerfectoSimple) (voice passive) (action (lex prendre)) (agent ((proper pronominal) (person first) (number singular))) (affected ((lex voiture) (definite yes) (number singular) (gender femenine))))"));
        // With a modal, ne and pas wrap the modal and the infinitive nager follows.
        assertEquals("Tu ne peux pas nager.", realize("((cat clause) (tense presente) (polarity negative) (modal pouvoir) (action (lex nager)) (agent ((proper pronominal) (person second) (number singular) (ommitted no))))"));
        assertEquals("Tu ne nages pas.", realize("((cat clause) (tense presente) (polarity negative) (action (lex nager)) (agent ((proper pronominal) (person second) (number singular) (ommitted no))))"));
    }

    @Test
    void nounPhrasesConjunctionsAndBareWords() {
        // cheval becomes chevaux in the plural. The adjective noir follows the noun and agrees
        // with it as noirs.
        assertEquals("Leurs deux chevaux noirs.", realize("((cat np) (lex cheval) (number plural) (quantity deux) (possessor (head ((cat possessive-adjective) (person third) (number plural)))) (describer ((cat adjective-phrase) (lex noir))))"));
        assertEquals("La deuxième porte.", realize("((cat np) (lex porte) (gender femenine) (ordinal deuxième))"));
        // Two conjoined names make the verb plural: chantent.
        assertEquals("Jean et Marie chantent.", realize("((cat clause) (tense presente) (action (lex chanter)) (agent ((cat conjunction) (type np) (conjunct ((proper yes) (lex Jean))) (conjunction-tail ((cat conjunction-tail) (conjunct ((proper yes) (lex Marie) (gender femenine))) (conjunction-tail none))))))"));
        // existential lexical marks a bare verb here, and the participle agrees in number and
        // gender as finies.
        assertEquals("Finies.", realize("((cat verb) (existential lexical) (lex finir) (tense participio) (number plural) (gender femenine))"));
    }
}
