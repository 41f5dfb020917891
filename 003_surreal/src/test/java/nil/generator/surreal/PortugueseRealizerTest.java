/*
 * Runs Portuguese FDs through the shared SurReal realizer and checks the finished sentences. The
 * cases cover compound and simple past tenses, passive agents and negative questions. They also
 * cover existential and copulative clauses, noun phrases, conjunctions and a bare gerund.
 */
package nil.generator.surreal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PortugueseRealizerTest {

    /**
     * Sets Portuguese on every call because the realizer is shared with the other language tests.
     */
    private String realize(String fd) {
        SurReal realizer = SurRealFactory.getRealizer();
        realizer.switchLanguage("Portuguese");
        return realizer.realize(fd);
    }

    @Test
    void clausesOfEachProcessMoodAndVoice() {
        // ptoPluscuamperfecto gives tinham plus the participle feito, and the plural feminine
        // pronoun gives Elas.
        assertEquals("Elas tinham feito.", realize("((cat clause) (tense ptoPluscuamperfecto) (action (lex fazer)) (agent ((proper pronominal) (person third) (number plural) (gender femenine))))"));
        assertEquals("As bolachas foram comidas por Pedro.", realize("((cat clause) (tense ptoPerfectoSimple) (voice passive) (action (lex comer)) (agent ((proper yes) (lex Pedro))) (affected ((lex bolacha) (number plural) (gender femenine))))"));
        // A negative question keeps subject-verb order. não comes before the clitic nos, and only
        // the question mark shows the mood.
        assertEquals("Ele não nos olha?", realize("((cat clause) (tense presente) (mood interrogative) (polarity negative) (action (lex olhar)) (agent ((proper pronominal) (person third) (gender masculine))) (affected ((proper pronominal) (person first) (number plural))))"));
        // The adverb given as circumstancial goes at the end as aqui, and the indefinite plural
        // gives uns.
        assertEquals("Há uns gatos aqui.", realize("((cat clause) (tense presente) (process existential) (agent ((lex gato) (definite no) (number plural))) (circumstancial ((cat adverb) (lex aqui))))"));
        // pequeno agrees with the feminine casa, giving pequena.
        assertEquals("A casa é pequena.", realize("((cat clause) (tense presente) (process copulative) (agent ((lex casa) (gender femenine))) (attribute ((cat adjective-phrase) (lex pequeno))))"));
    }

    @Test
    void passivePronounAgentTakesThePrepositionalCase() {
        // A first-person singular pronoun agent takes the form mim after por.
        assertEquals("Os bolos foram feitos por mim.", realize("((cat clause) (tense ptoPerfectoSimple) (voice passive) (action (lex fazer)) (agent ((proper pronominal) (person first) (number singular))) (affected ((lex bolo) (definite yes) (number plural) (gender masculine))))"));
    }

    @Test
    void nounPhrasesConjunctionsAndBareWords() {
        // The possessive comes with no article, and the noun-describer follows as de campo.
        assertEquals("Nossa casa de campo.", realize("((cat np) (lex casa) (gender femenine) (possessor (head ((cat possessive-adjective) (person first) (number plural)))) (noun-describer ((cat np) (lex campo))))"));
        assertEquals("João e Maria cantam.", realize("((cat clause) (tense presente) (action (lex cantar)) (agent ((cat conjunction) (type np) (conjunct ((proper yes) (lex João))) (conjunction-tail ((cat conjunction-tail) (conjunct ((proper yes) (lex Maria) (gender femenine))) (conjunction-tail none))))))"));
        assertEquals("Fazendo.", realize("((cat verb) (existential lexical) (lex fazer) (tense gerundio) (number singular) (gender masculine))"));
    }
}
