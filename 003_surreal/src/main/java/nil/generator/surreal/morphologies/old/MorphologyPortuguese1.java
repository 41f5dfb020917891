/*
 * Turns feature structures that describe Portuguese words into inflected forms by writing a new
 * "lex" value into them. Each flex method reads atomic features such as number, gender, person,
 * tense, definite or case, casting each to AtomFD, and settles on one form through a chain of
 * independent if tests. Verbs take a full form from the irregular list set by setListOfIrregulars,
 * or else a stem plus a suffix chosen by getAppropriateSuffix, the per-conjugation tables and
 * assignSuffixes. Nouns and adjectives drop a final o or a and add a gender/number ending, while
 * the closed-class words get fixed quoted forms.
 */
package nil.generator.surreal.morphologies.old;

import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;

/**
 * Inherits loadIrregular, trimQuotes, appearsInList and fetchEntryFromList from
 * GenericMorphology1, and the verb path relies on all four. Feature values are matched
 * case-insensitively but must be spelled exactly as tested, including "femenine" for the feminine
 * gender. Any feature read here whose value is not an AtomFD makes the cast throw
 * ClassCastException.
 */
public class MorphologyPortuguese1 extends GenericMorphology1 {
    /**
     * Holds whatever loadIrregular returned for the last setListOfIrregulars call and is null
     * before that. flexVerbs and flexIrregularVerb both read it, so setting it first decides which
     * verbs skip the regular suffix tables.
     */
    private List listOfVeryIrregularVerbs;

    /**
     * Replaces the irregular-verb list wholesale. Calling it again discards the list loaded
     * earlier.
     */
    public void setListOfIrregulars(String fileName) {
        listOfVeryIrregularVerbs = loadIrregular(fileName);
    }


    /**
     * Returns null when data has no "lex" attribute. Otherwise it rewrites "lex" in place and
     * returns the same data object. For example "falar" with presente, first, singular is not
     * irregular, so conjugation 1 gives suffix "o" and stem "fal", and the result is "falo".
     */
    @Override
    public FD flexVerbs(FD data) {
        FD flexed = null;
        // The features default to empty strings, which match no tense, person or number test
        // further down, so a missing feature leaves the suffix empty.
        String givenNumber = "";
        String givenTense = "";
        String givenPerson = "";

        // If there is a lexeme in the data structure
        // then do appropriate tranformations.
        if (data.haveAttribute("lex")) {
            // Get the initial values from the data structure.
            String flexedLex = ((AtomFD) data.getValueFor("lex")).getValue();
            // Quotes are trimmed before the list lookup and the stemming, so both work on the bare
            // word.
            flexedLex = trimQuotes(flexedLex);
            if (data.haveAttribute("number"))
                givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
            if (data.haveAttribute("tense"))
                givenTense = ((AtomFD) data.getValueFor("tense")).getValue();
            if (data.haveAttribute("person"))
                givenPerson = ((AtomFD) data.getValueFor("person")).getValue();

            // The lookup uses the whole trimmed lexeme, not a stem. An irregular verb's result
            // replaces the entire word, while a regular verb keeps its stem and only swaps the
            // ending.
            if (appearsInList(flexedLex, listOfVeryIrregularVerbs))
                flexedLex =
                        flexIrregularVerb(flexedLex, givenNumber, givenTense, givenPerson);
            else {
                // select appropriate suffix for this verb
                String suffix =
                        getAppropriateSuffix(flexedLex, givenNumber, givenPerson, givenTense);
                // now, stem it (Remove the -ar -er -ir ending)
                flexedLex = stemVerb(flexedLex) + suffix;
            }
            // now, make the change
            data.replaceValue("lex", FDFactory.getStringFD(flexedLex));

            // flexed determines the fd that will be returned
            // which should be the original data structure
            // with the additional features stated
            flexed = data;
        }
        // Stays null on the no-lex path, because flexed is assigned only inside the if.
        return (flexed);
    }


    /**
     * Unlike flexVerbs, this always writes a lex and returns data, even when no "lex" attribute
     * exists. For example "gato" with singular and femenine stems to "gat" and becomes "gata".
     */
    @Override
    public FD flexNouns(FD data) {
        FD flexed = null;
        // Empty defaults mean an absent proper feature counts as not proper, and an absent number
        // or gender matches none of the four ending rules.
        String givenProper = "";
        String givenNumber = "";
        String givenGender = "";
        // "algo" is what lands in lex whenever no rule below assigns a form, for instance when
        // gender is neuter. It is also what a proper noun gets when no lex attribute exists.
        String flexedLex = "algo";
        String initialLex = "algo";
        String stemmedLex = "algo";

        // Get the values of features for this noun
        if (data.haveAttribute("proper"))
            givenProper = ((AtomFD) data.getValueFor("proper")).getValue();
        if (data.haveAttribute("number"))
            givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
        if (data.haveAttribute("gender"))
            givenGender = ((AtomFD) data.getValueFor("gender")).getValue();

        // Recover and prepare the expressed lexeme to be flexed
        if (data.haveAttribute("lex")) {
            initialLex = trimQuotes(((AtomFD) data.getValueFor("lex")).getValue());
            // The stem is computed before the proper check, but a proper noun uses initialLex and
            // ignores the stem, so "Porto" keeps its final o.
            stemmedLex = stem(initialLex);
        }

        // Check if the given Noun is a proper, if it is
        // the Lexeme is set as flexedLex
        if (givenProper.equalsIgnoreCase("yes"))
            flexedLex = initialLex;

        // Otherwise it is not, and the proper suffix has to be attached
        // to the stemmed initial lex.
        else {
            // be -o if singular and masculine
            if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
                flexedLex = stemmedLex + "o";
            // be -os if plural and masculine
            if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
                flexedLex = stemmedLex + "os";
            // be -a if singular and femenine
            if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
                flexedLex = stemmedLex + "a";
            // be -as if plural and femenine
            if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
                flexedLex = stemmedLex + "as";
        }
        // Rewrites lex in place, so the caller's data object itself carries the new form.
        data.replaceValue("lex", FDFactory.getStringFD(flexedLex));
        flexed = data;
        return (flexed);
    }


    /**
     * Works like flexNouns without the proper-noun branch. For example "bonito" with plural and
     * femenine stems to "bonit" and becomes "bonitas". Any other number/gender pair leaves lex as
     * "algo".
     */
    @Override
    public FD flexAdjectives(FD data) {
        FD flexed = null;
        String givenNumber = "";
        String givenGender = "";
        String flexedLex = "algo";
        String initialLex = "algo";
        String stemmedLex = "algo";

        // Get the values of features for this adjective
        if (data.haveAttribute("number"))
            givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
        if (data.haveAttribute("gender"))
            givenGender = ((AtomFD) data.getValueFor("gender")).getValue();

        // Recover and prepare the expressed lexeme to be flexed
        if (data.haveAttribute("lex")) {
            initialLex = trimQuotes(((AtomFD) data.getValueFor("lex")).getValue());
            // stem removes only a final o or a, so an adjective ending in e or in a consonant
            // keeps its whole form before the ending is added.
            stemmedLex = stem(initialLex);
        }

        // be -o if singular and masculine
        if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
            flexedLex = stemmedLex + "o";
        // be -os if plural and masculine
        if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
            flexedLex = stemmedLex + "os";
        // be -a if singular and femenine
        if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
            flexedLex = stemmedLex + "a";
        // be -as if plural and femenine
        if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
            flexedLex = stemmedLex + "as";

        // Replaces lex in place and returns the same object, as flexNouns does.
        data.replaceValue("lex", FDFactory.getStringFD(flexedLex));
        flexed = data;
        return (flexed);
    }


    /**
     * Ignores any incoming lex and picks one of eight articles from the definite ("yes"/"no"),
     * number and gender features. For example definite no, plural, femenine gives "umas". Any
     * other combination, or a missing feature, yields "algo".
     */
    @Override
    public FD flexDeterminers(FD data) {
        FD flexed = null;
        String givenDefinite = "";
        String givenNumber = "";
        String givenGender = "";
        String flexedLex = "algo";

        // Get the values of features for this determiner
        if (data.haveAttribute("definite"))
            givenDefinite = ((AtomFD) data.getValueFor("definite")).getValue();
        if (data.haveAttribute("number"))
            givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
        if (data.haveAttribute("gender"))
            givenGender = ((AtomFD) data.getValueFor("gender")).getValue();

        // 'o' is definite, masculine and singular
        if (givenDefinite.equalsIgnoreCase("yes") && givenNumber.equalsIgnoreCase("singular")
                    && givenGender.equalsIgnoreCase("masculine"))
            flexedLex = "\"o\"";

        // 'os' is definite, masculine and plural
        if (givenDefinite.equalsIgnoreCase("yes") && givenNumber.equalsIgnoreCase("plural")
                    && givenGender.equalsIgnoreCase("masculine"))
            flexedLex = "\"os\"";

        // 'a' is definite, femenine and singular
        if (givenDefinite.equalsIgnoreCase("yes") && givenNumber.equalsIgnoreCase("singular")
                    && givenGender.equalsIgnoreCase("femenine"))
            flexedLex = "\"a\"";

        // 'as' is definite, femenine and plural
        if (givenDefinite.equalsIgnoreCase("yes") && givenNumber.equalsIgnoreCase("plural")
                    && givenGender.equalsIgnoreCase("femenine"))
            flexedLex = "\"as\"";

        // 'um' is indefinite, masculine and singular
        if (givenDefinite.equalsIgnoreCase("no") && givenNumber.equalsIgnoreCase("singular")
                    && givenGender.equalsIgnoreCase("masculine"))
            flexedLex = "\"um\"";

        // 'uns' is indefinite, masculine and plural
        if (givenDefinite.equalsIgnoreCase("no") && givenNumber.equalsIgnoreCase("plural")
                    && givenGender.equalsIgnoreCase("masculine"))
            flexedLex = "\"uns\"";

        // 'uma' is indefinite, femenine and singular
        if (givenDefinite.equalsIgnoreCase("no") && givenNumber.equalsIgnoreCase("singular")
                    && givenGender.equalsIgnoreCase("femenine"))
            flexedLex = "\"uma\"";

        // 'umas' is indefinite, femenine and plural
        if (givenDefinite.equalsIgnoreCase("no") && givenNumber.equalsIgnoreCase("plural")
                    && givenGender.equalsIgnoreCase("femenine"))
            flexedLex = "\"umas\"";

        // Finally, enrich current data structure with the field and features that results
        final GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
        // data is reassigned to the FD that enrich returns, so the returned value is whatever
        // enrich produced.
        data = data.enrich("", lexEntry);

        flexed = data;
        return (flexed);
    }


    /**
     * Chooses among four demonstrative pairs from demonstrative ("close"/"distant") and number,
     * then uses gender to pick the feminine or masculine member. For example distant, plural and
     * femenine gives "aquelas". Unmatched values leave "algo".
     */
    @Override
    public FD flexDemonstratives(FD data) {
        FD flexed = null;
        String givenDemonstrative = "";
        String givenNumber = "";
        String flexedLex = "algo";

        // Get the values of features for this demonstrative
        if (data.haveAttribute("number"))
            givenNumber = ((AtomFD) data.getValueFor("number")).getValue();

        // An absent demonstrative stays "", which matches neither "close" nor "distant", so lex
        // ends up "algo".
        if (data.haveAttribute("demonstrative"))
            givenDemonstrative = ((AtomFD) data.getValueFor("demonstrative")).getValue();
        // Portuguese demonstratives agree in gender too
        boolean feminine = data.haveAttribute("gender") && ((AtomFD) data.getValueFor("gender")).getValue().equalsIgnoreCase("femenine");

        // This should be the logic part
        if (givenDemonstrative.equalsIgnoreCase("close") &
                    givenNumber.equalsIgnoreCase("singular"))
            flexedLex = feminine ? "\"esta\"" : "\"este\"";

        if (givenDemonstrative.equalsIgnoreCase("close") & givenNumber.equalsIgnoreCase("plural"))
            flexedLex = feminine ? "\"estas\"" : "\"estes\"";

        if (givenDemonstrative.equalsIgnoreCase("distant") &
                    givenNumber.equalsIgnoreCase("singular"))
            flexedLex = feminine ? "\"aquela\"" : "\"aquele\"";

        if (givenDemonstrative.equalsIgnoreCase("distant") & givenNumber.equalsIgnoreCase("plural"))
            flexedLex = feminine ? "\"aquelas\"" : "\"aqueles\"";

        // Finally, enrich current data structure with the field and features that results
        final GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
        // Merges the chosen form through enrich and continues with the returned FD, as
        // flexDeterminers does.
        data = data.enrich("", lexEntry);

        flexed = data;
        return (flexed);
    }


    /**
     * Maps number, person and gender to a possessive form. For first and second person and for
     * plural third person, any gender other than "femenine" (even a missing one) gives the
     * masculine form. For example plural, first, femenine gives "nossa".
     */
    @Override
    public FD flexPossessiveAdjectives(FD data) {
        FD flexed = null;
        String givenNumber = "";
        String givenGender = "";
        String givenPerson = "";
        String flexedLex = "algo";

        // Get the values of features for this possessive adjective
        if (data.haveAttribute("number"))
            givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
        if (data.haveAttribute("gender"))
            givenGender = ((AtomFD) data.getValueFor("gender")).getValue();
        if (data.haveAttribute("person"))
            givenPerson = ((AtomFD) data.getValueFor("person")).getValue();

        // This should be the logic part
        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("first"))
            flexedLex = givenGender.equalsIgnoreCase("femenine") ? "\"minha\"" : "\"meu\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("second"))
            flexedLex = givenGender.equalsIgnoreCase("femenine") ? "\"tua\"" : "\"teu\"";

        // Singular third person, unlike the other persons, tests gender explicitly: masculine and
        // neuter both give "seu" and femenine gives "sua". With no gender the form stays "algo".
        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("masculine"))
            flexedLex = "\"seu\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("femenine"))
            flexedLex = "\"sua\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("neuter"))
            flexedLex = "\"seu\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("first"))
            flexedLex = givenGender.equalsIgnoreCase("femenine") ? "\"nossa\"" : "\"nosso\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("second"))
            flexedLex = givenGender.equalsIgnoreCase("femenine") ? "\"vossa\"" : "\"vosso\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("third"))
            flexedLex = givenGender.equalsIgnoreCase("femenine") ? "\"sua\"" : "\"seu\"";

        // Finally, enrich current data structure with the field and features that results
        final GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
        // Writes the form through enrich and returns the FD it yields.
        data = data.enrich("", lexEntry);

        flexed = data;
        return (flexed);
    }


    @Override
    public FD flexNumerals(FD data) {
        FD flexed = null;

        return (flexed);
    }


    @Override
    public FD flexOrdinals(FD data) {
        FD flexed = null;

        return (flexed);
    }


    /**
     * Picks a personal pronoun from number, person, case and sometimes gender. Each test has its
     * own combination of values, so at most one assignment takes effect. An unmatched combination,
     * such as a case other than nominative, accusative, dative or genitive, leaves "algo".
     */
    @Override
    public FD flexPronouns(FD data) {
        FD flexed = null;
        String givenNumber = "";
        String givenGender = "";
        String givenPerson = "";
        String givenCase = "";
        String flexedLex = "algo";

        // Get the values of features for this pronoun
        if (data.haveAttribute("number"))
            givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
        if (data.haveAttribute("gender"))
            givenGender = ((AtomFD) data.getValueFor("gender")).getValue();
        if (data.haveAttribute("person"))
            givenPerson = ((AtomFD) data.getValueFor("person")).getValue();
        if (data.haveAttribute("case"))
            givenCase = ((AtomFD) data.getValueFor("case")).getValue();

        // The nominative forms for first and second person ignore gender. Third person needs
        // "masculine" or "femenine", so a third-person nominative with no gender stays "algo".
        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("first") &&
                    givenCase.equalsIgnoreCase("nominative"))
            flexedLex = "\"eu\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("second") &&
                    givenCase.equalsIgnoreCase("nominative"))
            flexedLex = "\"tu\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("masculine") &&
                    givenCase.equalsIgnoreCase("nominative"))
            flexedLex = "\"ele\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("femenine") &&
                    givenCase.equalsIgnoreCase("nominative"))
            flexedLex = "\"ela\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("first") &&
                    givenCase.equalsIgnoreCase("nominative"))
            flexedLex = "\"n\u00f3s\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("second") &&
                    givenCase.equalsIgnoreCase("nominative"))
            flexedLex = "\"v\u00f3s\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("femenine") &&
                    givenCase.equalsIgnoreCase("nominative"))
            flexedLex = "\"elas\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("masculine") &&
                    givenCase.equalsIgnoreCase("nominative"))
            flexedLex = "\"eles\"";

        // In the accusative, first and second person ignore gender, and third person splits by
        // gender into o/a or os/as.
        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("first") &&
                    givenCase.equalsIgnoreCase("accusative"))
            flexedLex = "\"me\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("second") &&
                    givenCase.equalsIgnoreCase("accusative"))
            flexedLex = "\"te\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("masculine") &&
                    givenCase.equalsIgnoreCase("accusative"))
            flexedLex = "\"o\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("femenine") &&
                    givenCase.equalsIgnoreCase("accusative"))
            flexedLex = "\"a\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("neuter") &&
                    givenCase.equalsIgnoreCase("accusative"))
            flexedLex = "\"?\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("first") &&
                    givenCase.equalsIgnoreCase("accusative"))
            flexedLex = "\"nos\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("second") &&
                    givenCase.equalsIgnoreCase("accusative"))
            flexedLex = "\"vos\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("femenine") &&
                    givenCase.equalsIgnoreCase("accusative"))
            flexedLex = "\"as\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("masculine") &&
                    givenCase.equalsIgnoreCase("accusative"))
            flexedLex = "\"os\"";

        // Dative forms never test gender, even in third person, so "lhe" and "lhes" cover every
        // gender value, including a missing one.
        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("first") &&
                    givenCase.equalsIgnoreCase("dative"))
            flexedLex = "\"mim\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("second") &&
                    givenCase.equalsIgnoreCase("dative"))
            flexedLex = "\"ti\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenCase.equalsIgnoreCase("dative"))
            flexedLex = "\"lhe\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("first") &&
                    givenCase.equalsIgnoreCase("dative"))
            flexedLex = "\"nos\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("second") &&
                    givenCase.equalsIgnoreCase("dative"))
            flexedLex = "\"vos\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenCase.equalsIgnoreCase("dative"))
            flexedLex = "\"lhes\"";

        // Singular genitive needs an explicit gender for every person. Without one, first and
        // second person fall through to "algo".
        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("first") &&
                    givenGender.equalsIgnoreCase("masculine") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"meu\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("first") &&
                    givenGender.equalsIgnoreCase("femenine") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"minha\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("second") &&
                    givenGender.equalsIgnoreCase("masculine") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"teu\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("second") &&
                    givenGender.equalsIgnoreCase("femenine") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"tua\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("masculine") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"seu\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("femenine") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"sua\"";

        if (givenNumber.equalsIgnoreCase("singular") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenGender.equalsIgnoreCase("neuter") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"?\"";

        // First and second person plural genitive need masculine or femenine. Plural third
        // genitive ignores gender and always gives "seus".
        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("first") &&
                    givenGender.equalsIgnoreCase("masculine") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"nosso\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("first") &&
                    givenGender.equalsIgnoreCase("femenine") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"nossa\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("second") &&
                    givenGender.equalsIgnoreCase("masculine") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"vosso\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("second") &&
                    givenGender.equalsIgnoreCase("femenine") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"vossa\"";

        if (givenNumber.equalsIgnoreCase("plural") &&
                    givenPerson.equalsIgnoreCase("third") &&
                    givenCase.equalsIgnoreCase("genitive"))
            flexedLex = "\"seus\"";

        // Finally, enrich current data structure with the field and features that results
        final GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
        // Writes the pronoun through enrich and returns the resulting FD.
        data = data.enrich("", lexEntry);

        flexed = data;
        return (flexed);
    }

    //------------------------------------------------------------------

    public String flexIrregularVerb(String verbStem, String givenNumber, String givenTense,
                                    String givenPerson) {
        // Returned unchanged when the word has no entry or the tense matches none of the seven
        // names below.
        String flexedLex = "<could not flex very irregular verb>";

        // The row is a raw List whose cells are cast to String. A row used with condicional needs
        // at least 44 elements, or get throws IndexOutOfBoundsException.
        List entry = fetchEntryFromList(verbStem, listOfVeryIrregularVerbs);
        // A known tense with a person or number that assignSuffixes does not match returns "", not
        // the text above.
        if (entry != null) {
            // presente -> entry positions 1-6
            if (givenTense.equalsIgnoreCase("presente"))
                flexedLex = assignSuffixes(givenPerson, givenNumber, (String) entry.get(1), (String) entry.get(2),
                                           (String) entry.get(3), (String) entry.get(4), (String) entry.get(5),
                                           (String) entry.get(6));
            // pretarito imperfecto -> entry positions 7-12
            if (givenTense.equalsIgnoreCase("ptoImperfecto"))
                flexedLex = assignSuffixes(givenPerson, givenNumber, (String) entry.get(7), (String) entry.get(8),
                                           (String) entry.get(9), (String) entry.get(10), (String) entry.get(11),
                                           (String) entry.get(12));
            // pretarito perfecto simple -> entry positions 14-19
            if (givenTense.equalsIgnoreCase("ptoPerfectoSimple"))
                flexedLex = assignSuffixes(givenPerson, givenNumber, (String) entry.get(14), (String) entry.get(15),
                                           (String) entry.get(16), (String) entry.get(17), (String) entry.get(18),
                                           (String) entry.get(19));
            // presente subjuntivo -> entry positions 20-25
            if (givenTense.equalsIgnoreCase("presenteSubjuntivo"))
                flexedLex = assignSuffixes(givenPerson, givenNumber, (String) entry.get(20), (String) entry.get(21),
                                           (String) entry.get(22), (String) entry.get(23), (String) entry.get(24),
                                           (String) entry.get(25));
            // imperfecto subjuntivo -> entry positions 26-31
            if (givenTense.equalsIgnoreCase("imperfectoSubjuntivo"))
                flexedLex = assignSuffixes(givenPerson, givenNumber, (String) entry.get(26), (String) entry.get(27),
                                           (String) entry.get(28), (String) entry.get(29), (String) entry.get(30),
                                           (String) entry.get(31));
            // futuro -> entry positions 32-37
            if (givenTense.equalsIgnoreCase("futuro"))
                flexedLex = assignSuffixes(givenPerson, givenNumber, (String) entry.get(32), (String) entry.get(33),
                                           (String) entry.get(34), (String) entry.get(35), (String) entry.get(36),
                                           (String) entry.get(37));
            // condicional -> entry positions 38-43
            if (givenTense.equalsIgnoreCase("condicional"))
                flexedLex = assignSuffixes(givenPerson, givenNumber, (String) entry.get(38), (String) entry.get(39),
                                           (String) entry.get(40), (String) entry.get(41), (String) entry.get(42),
                                           (String) entry.get(43));
        }
        // The cell is returned as the whole verb form, and flexVerbs appends nothing to it.
        return (flexedLex);
    }


    /**
     * Strips one final o or a. A final e, or any other final letter, leaves the word unchanged. So
     * "gato" becomes "gat", "casa" becomes "cas", and "ponte" and "mar" stay as they are.
     */
    public String stem(String initialLex) {
        String stemmedLex = initialLex;
        // If this lexeme ends in 'o' then remove it to stem it
        if (initialLex.endsWith("o"))
            stemmedLex = initialLex.substring(0, initialLex.length() - 1);

        // If this lexeme ends in 'a' then remove it to stem it
        if (initialLex.endsWith("a"))
            stemmedLex = initialLex.substring(0, initialLex.length() - 1);

        // If this lexeme ends in 'e' then it does not need to be stemmed
        if (initialLex.endsWith("e"))
            stemmedLex = initialLex;

        return (stemmedLex);
    }


    /**
     * Returns a number representing the conjugacion class of the verb -> first = 1 ; second = 2
     * third = 3
     */
    public int identifyConjugacionOfVerb(String verb) {
        int conjugacion = 0;
        // The three endings are mutually exclusive, so the order of the tests does not change the
        // result.
        if (verb.endsWith("ar"))
            conjugacion = 1;

        if (verb.endsWith("er"))
            conjugacion = 2;

        if (verb.endsWith("ir"))
            conjugacion = 3;
        return (conjugacion);
    }


    /**
     * Remove the ar, er and ir ending of verbs
     */
    public String stemVerb(String verb) {
        String stemmedLex = "";

        // If the verb ends in ar then stem it
        if (verb.endsWith("ar"))
            stemmedLex = verb.substring(0, verb.length() - 2);

        // If the verb ends in er then stem it
        if (verb.endsWith("er"))
            stemmedLex = verb.substring(0, verb.length() - 2);

        // If the verb ends in ir then stem it
        if (verb.endsWith("ir"))
            stemmedLex = verb.substring(0, verb.length() - 2);

        return (stemmedLex);
    }


    /**
     * Combines identifyConjugacionOfVerb with the matching suffix table. For example "comer",
     * ptoImperfecto, first, plural is conjugation 2, so the result is "íamos", and flexVerbs
     * produces "com" + "íamos".
     */
    public String getAppropriateSuffix(String verb, String number, String person, String tense) {
        int conjugacion = 0;
        String suffix = "";
        // identify the conjugation (ar/er/ir -> 1/2/3) of the verb
        conjugacion = identifyConjugacionOfVerb(verb);
        // -ar verbs
        if (conjugacion == 1)
            suffix = (suffixesFirstConjugation(tense, person, number));
        // -er verbs
        if (conjugacion == 2)
            suffix = (suffixesSecondConjugation(tense, person, number));
        // -ir verbs
        if (conjugacion == 3)
            suffix = (suffixesThirdConjugation(tense, person, number));

        return (suffix);
    }


    /**
     * Suffixes for -ar verbs, attached to the stem after stemVerb has removed "ar". That is why
     * the futuro and condicional endings repeat "ar": "fal" + "arei" gives "falarei". A tense name
     * not listed here returns "".
     */
    private String suffixesFirstConjugation(String tense, String person, String number) {
        String suffix = "";

        // presente
        if (tense.equalsIgnoreCase("presente"))
            suffix = assignSuffixes(person, number, "o", "as", "a", "amos", "ais", "am");
        // pretarito imperfecto
        if (tense.equalsIgnoreCase("ptoImperfecto"))
            suffix = assignSuffixes(person, number, "ava", "avas", "ava", "ávamos", "avais", "avam");
        // pretarito perfecto simple
        if (tense.equalsIgnoreCase("ptoPerfectoSimple"))
            suffix = assignSuffixes(person, number, "ei", "aste", "ou", "ámos", "astes", "aram");
        // futuro
        if (tense.equalsIgnoreCase("futuro"))
            suffix = assignSuffixes(person, number, "arei", "arás", "ará", "aremos", "areis", "arão");
        // condicional
        if (tense.equalsIgnoreCase("condicional"))
            suffix = assignSuffixes(person, number, "aria", "arias", "aria", "aríamos", "aríeis", "ariam");
        // presente subjuntivo
        if (tense.equalsIgnoreCase("presenteSubjuntivo"))
            suffix = assignSuffixes(person, number, "e", "es", "e", "emos", "eis", "em");
        // pretarito imperfecto subjuntivo
        if (tense.equalsIgnoreCase("imperfectoSubjuntivo"))
            suffix = assignSuffixes(person, number, "asse", "asses", "asse", "ássemos", "ásseis", "assem");

        return (suffix);
    }


    /**
     * Suffixes for -er verbs, in the same layout as the first-conjugation table. The presente
     * subjuntivo set uses a-endings, for example "com" + "a" gives "coma".
     */
    private String suffixesSecondConjugation(String tense, String person, String number) {
        String suffix = "";

        // presente
        if (tense.equalsIgnoreCase("presente"))
            suffix = assignSuffixes(person, number, "o", "es", "e", "emos", "eis", "em");
        // pretarito imperfecto
        if (tense.equalsIgnoreCase("ptoImperfecto"))
            suffix = assignSuffixes(person, number, "ia", "ias", "ia", "íamos", "íeis", "iam");
        // pretarito perfecto simple
        if (tense.equalsIgnoreCase("ptoPerfectoSimple"))
            suffix = assignSuffixes(person, number, "i", "este", "eu", "emos", "estes", "eram");
        // futuro
        if (tense.equalsIgnoreCase("futuro"))
            suffix = assignSuffixes(person, number, "erei", "erás", "erá", "eremos", "ereis", "erão");
        // condicional
        if (tense.equalsIgnoreCase("condicional"))
            suffix = assignSuffixes(person, number, "eria", "erias", "eria", "eríamos", "eríeis", "eriam");
        // presente subjuntivo
        if (tense.equalsIgnoreCase("presenteSubjuntivo"))
            suffix = assignSuffixes(person, number, "a", "as", "a", "amos", "ais", "am");
        // pretarito imperfecto subjuntivo
        if (tense.equalsIgnoreCase("imperfectoSubjuntivo"))
            suffix = assignSuffixes(person, number, "esse", "esses", "esse", "êssemos", "êsseis", "essem");

        return (suffix);
    }


    /**
     * Suffixes for -ir verbs. ptoImperfecto, condicional aside, presente subjuntivo match the
     * second-conjugation endings in the same slots, while the other tenses use i-based endings,
     * for example "part" + "iu" gives "partiu".
     */
    private String suffixesThirdConjugation(String tense, String person, String number) {
        String suffix = "";

        // presente
        if (tense.equalsIgnoreCase("presente"))
            suffix = assignSuffixes(person, number, "o", "es", "e", "imos", "is", "em");
        // pretarito imperfecto
        if (tense.equalsIgnoreCase("ptoImperfecto"))
            suffix = assignSuffixes(person, number, "ia", "ias", "ia", "íamos", "íeis", "iam");
        // pretarito perfecto simple
        if (tense.equalsIgnoreCase("ptoPerfectoSimple"))
            suffix = assignSuffixes(person, number, "i", "iste", "iu", "imos", "istes", "iram");
        // futuro
        if (tense.equalsIgnoreCase("futuro"))
            suffix = assignSuffixes(person, number, "irei", "irás", "irá", "iremos", "ireis", "irão");
        // condicional
        if (tense.equalsIgnoreCase("condicional"))
            suffix = assignSuffixes(person, number, "iria", "irias", "iria", "iríamos", "iríeis", "iriam");
        // presente subjuntivo
        if (tense.equalsIgnoreCase("presenteSubjuntivo"))
            suffix = assignSuffixes(person, number, "a", "as", "a", "amos", "ais", "am");
        // pretarito imperfecto subjuntivo
        if (tense.equalsIgnoreCase("imperfectoSubjuntivo"))
            suffix = assignSuffixes(person, number, "isse", "isses", "isse", "íssemos", "ísseis", "issem");

        return (suffix);
    }


    // Picks the form matching the given person and number, or "" if none matches
    private String assignSuffixes(String person, String number, String firstSingular, String secondSingular,
                                  String thirdSingular, String firstPlural, String secondPlural, String thirdPlural) {
        String suffix = "";
        if (person.equalsIgnoreCase("first") &&
                    number.equalsIgnoreCase("singular"))
            suffix = firstSingular;

        if (person.equalsIgnoreCase("second") &&
                    number.equalsIgnoreCase("singular"))
            suffix = secondSingular;

        if (person.equalsIgnoreCase("third") &&
                    number.equalsIgnoreCase("singular"))
            suffix = thirdSingular;

        if (person.equalsIgnoreCase("first") &&
                    number.equalsIgnoreCase("plural"))
            suffix = firstPlural;

        if (person.equalsIgnoreCase("second") &&
                    number.equalsIgnoreCase("plural"))
            suffix = secondPlural;

        if (person.equalsIgnoreCase("third") &&
                    number.equalsIgnoreCase("plural"))
            suffix = thirdPlural;

        return (suffix);
    }
}
