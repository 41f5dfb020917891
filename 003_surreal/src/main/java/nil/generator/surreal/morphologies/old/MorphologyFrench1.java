/*
 * Turns feature structures into inflected surface words. Each flex method reads string atoms such
 * as number, gender, person, tense or case from the given FD and matches them case-insensitively
 * against fixed values to pick a form, then writes the result back as a lex value. Verbs take one
 * of two paths. Lexemes found in the irregular list loaded by setListOfIrregulars are looked up
 * entry by entry in flexIrregularVerb. All other verbs are cut by stemVerb and given an ending
 * chosen by getAppropriateSuffix through the per-conjugation tables and assignSuffixes. Nouns,
 * adjectives and ordinals append number-gender endings, while determiners, demonstratives,
 * possessives and pronouns come from fixed tables.
 */
package nil.generator.surreal.morphologies.old;

import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;

/**
 * TODO: There is still very much work to do here!
 * 
 */
public class MorphologyFrench1 extends GenericMorphology1
{

	//The list of verbs with very irregular conjugations:
	private List listOfVeryIrregularVerbs;

	/**
	 * Loads the irregular verb list through the superclass's loadIrregular and keeps it in the
	 * field that flexVerbs and flexIrregularVerb read; the field holds null until this method
	 * runs, so call it before flexing verbs.
	 */
	public void setListOfIrregulars(String fileName)
	{
		this.listOfVeryIrregularVerbs = loadIrregular(fileName);
	}

	public void setListOfNounFlexions(String fileName)
	{
	}

	/**
	 * Returns null when data has no lex attribute. Otherwise it reads the quote-stripped lexeme
	 * and the number, tense, person and existential atoms, inflects the lexeme, puts the new
	 * string into lex with replaceValue and returns the same data object. Each attribute that is
	 * present is cast to AtomFD, so a non-atom value there throws ClassCastException.
	 */
	public FD flexVerbs(FD data)
	{
		FD flexed = null;
		String flexedLex = "";
		String givenNumber = "";
		String givenTense = "";
		String givenPerson = "";
		String givenExistential = "";

		if (data.haveAttribute("lex"))
		{
			// Quotes must come off before stemming: a quoted form ends in a quote character, so no
			// ar, er or ir ending would match and the verb would come back uninflected.
			flexedLex = ((AtomFD) data.getValueFor("lex")).getValue();
			//lexemes come with " around them; strip it off for now:
			flexedLex = trimQuotes(flexedLex);

			// An absent attribute stays an empty string, which matches none of the tested values,
			// so a verb with no person or number gets an empty ending and keeps only its stem.
			if (data.haveAttribute("number"))
				givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
			if (data.haveAttribute("tense"))
				givenTense = ((AtomFD) data.getValueFor("tense")).getValue();
			if (data.haveAttribute("person"))
				givenPerson = ((AtomFD) data.getValueFor("person")).getValue();
			if (data.haveAttribute("existential"))
				givenExistential = ((AtomFD) data.getValueFor("existential")).getValue();

			//First check if this is a very irregular verb, or if it can be conjugated automatically:
			if (appearsInList(flexedLex, this.listOfVeryIrregularVerbs))
			{
				//the verb is very irregular
				flexedLex = flexIrregularVerb(flexedLex, givenNumber, givenTense, givenPerson, givenExistential);
			}
			else
			{
				//the verb can be flexed automatically:
				String suffix = getAppropriateSuffix(flexedLex, givenNumber, givenPerson, givenTense);
				// Regular path: stemVerb cuts a final ar, er or ir and the suffix is appended, so
				// hablar with presente, first person, singular becomes habl + o = hablo. A lexeme
				// with none of these endings gets conjugation 0 and an empty suffix, and is stored
				// unchanged.
				flexedLex = stemVerb(flexedLex) + suffix;
			}
			// The return value of replaceValue is ignored and data itself is returned, so the new
			// lex has to be written into data by this call. The stored string carries no quote
			// characters.
			data.replaceValue("lex", FDFactory.getStringFD(flexedLex));
			flexed = data;
		}

		return flexed;

	}

	/**
	 * Unlike flexVerbs, this always returns data, even without lex. A proper noun (proper = yes)
	 * keeps its quote-stripped lexeme. Any other noun gets the stem from stem plus o, os, a or as,
	 * chosen by number and gender, and the gender value tested is the literal femenine. Any other
	 * combination, such as an empty or unknown gender, leaves the placeholder algo.
	 */
	public FD flexNouns(FD data)
	{
		FD flexed = null;
		String flexedLex = "algo";
		String givenProper = "";
		String givenNumber = "";
		String givenGender = "";
		// The placeholders survive when lex is missing. stemmedLex then stays algo rather than
		// being stemmed, so a masculine singular noun without lex becomes algo + o = algoo.
		String initialLex = "algo";
		String stemmedLex = "algo";

		if (data.haveAttribute("proper"))
			givenProper = ((AtomFD) data.getValueFor("proper")).getValue();
		if (data.haveAttribute("number"))
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		if (data.haveAttribute("gender"))
			givenGender = ((AtomFD) data.getValueFor("gender")).getValue();
		if (data.haveAttribute("lex"))
		{
			initialLex = trimQuotes(((AtomFD) data.getValueFor("lex")).getValue());
			stemmedLex = stem(initialLex);
		}

		// Proper names skip the ending table entirely, so a proper noun with no lex comes out as
		// the placeholder algo.
		if (givenProper.equalsIgnoreCase("yes"))
			flexedLex = initialLex;
		else
		{
			// The four tests are disjoint on number and gender, so at most one of them assigns;
			// for example gato stems to gat and, as plural masculine, gives gatos.
			if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
				flexedLex = stemmedLex + "o";
			if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
				flexedLex = stemmedLex + "os";
			if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
				flexedLex = stemmedLex + "a";
			if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
				flexedLex = stemmedLex + "as";
		}

		data.replaceValue("lex", FDFactory.getStringFD(flexedLex));
		flexed = data;

		return flexed;
	}

	/**
	 * Uses the same ending table as flexNouns but without the proper-noun exception: the stem plus
	 * o, os, a or as for the four number and gender pairs, and algo otherwise. For example blanco
	 * as singular femenine stems to blanc and gives blanca. Returns the same data object whether
	 * or not lex was present.
	 */
	public FD flexAdjectives(FD data)
	{
		FD flexed = null;
		String flexedLex = "algo";
		String givenNumber = "";
		String givenGender = "";
		String initialLex = "algo";
		String stemmedLex = "algo";

		if (data.haveAttribute("number"))
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		if (data.haveAttribute("gender"))
			givenGender = ((AtomFD) data.getValueFor("gender")).getValue();
		if (data.haveAttribute("lex"))
		{
			initialLex = trimQuotes(((AtomFD) data.getValueFor("lex")).getValue());
			stemmedLex = stem(initialLex);
		}

		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
			flexedLex = stemmedLex + "o";
		if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
			flexedLex = stemmedLex + "os";
		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
			flexedLex = stemmedLex + "a";
		if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
			flexedLex = stemmedLex + "as";

		data.replaceValue("lex", FDFactory.getStringFD(flexedLex));
		flexed = data;

		return flexed;
	}

	/**
	 * Chooses one of eight article forms from definite (yes or no), number and gender. Each form
	 * is stored with its surrounding quote characters, unlike the quote-stripped words the noun
	 * and verb paths store. A combination that matches none of the eight leaves algo, without
	 * quotes.
	 */
	public FD flexDeterminers(FD data)
	{
		FD flexed = null;
		String flexedLex = "algo";
		String givenDefinite = "";
		String givenNumber = "";
		String givenGender = "";

		if (data.haveAttribute("definite"))
			givenDefinite = ((AtomFD) data.getValueFor("definite")).getValue();
		if (data.haveAttribute("number"))
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		if (data.haveAttribute("gender"))
			givenGender = ((AtomFD) data.getValueFor("gender")).getValue();

		if (givenDefinite.equalsIgnoreCase("yes") && givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
			flexedLex = "\"el\"";
		if (givenDefinite.equalsIgnoreCase("yes") && givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
			flexedLex = "\"los\"";
		if (givenDefinite.equalsIgnoreCase("yes") && givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
			flexedLex = "\"la\"";
		if (givenDefinite.equalsIgnoreCase("yes") && givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
			flexedLex = "\"las\"";

		if (givenDefinite.equalsIgnoreCase("no") && givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
			flexedLex = "\"un\"";
		if (givenDefinite.equalsIgnoreCase("no") && givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
			flexedLex = "\"unos\"";
		if (givenDefinite.equalsIgnoreCase("no") && givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
			flexedLex = "\"una\"";
		if (givenDefinite.equalsIgnoreCase("no") && givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
			flexedLex = "\"unas\"";

		// A lex pair is built because enrich takes a whole pair. data is then reassigned to
		// enrich's result, so the object returned may differ from the one passed in.
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		//Have to use the "enrich" function, since a new lex entry is added,
		//independent of whatever already exists:
		data = data.enrich("", lexEntry);
		flexed = data;

		return flexed;
	}

	/**
	 * Picks a form from demonstrative (close or distant) and number. The four combinations are
	 * disjoint, and any other input, for example a missing number, gives the unquoted algo. The
	 * result is added through enrich in the same way as the determiners.
	 */
	public FD flexDemonstratives(FD data)
	{
		FD flexed = null;
		String flexedLex = "algo";
		String givenDemonstrative = "";
		String givenNumber = "";

		if (data.haveAttribute("number"))
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		if (data.haveAttribute("demonstrative"))
			givenDemonstrative = ((AtomFD) data.getValueFor("demonstrative")).getValue();

		if (givenDemonstrative.equalsIgnoreCase("close") & givenNumber.equalsIgnoreCase("singular"))
			flexedLex = "\"this\"";
		if (givenDemonstrative.equalsIgnoreCase("close") & givenNumber.equalsIgnoreCase("plural"))
			flexedLex = "\"these\"";
		if (givenDemonstrative.equalsIgnoreCase("distant") & givenNumber.equalsIgnoreCase("singular"))
			flexedLex = "\"that\"";
		if (givenDemonstrative.equalsIgnoreCase("distant") & givenNumber.equalsIgnoreCase("plural"))
			flexedLex = "\"those\"";

		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		//Have to use the "enrich" function, since a new lex entry is added,
		//independent of whatever already exists:
		data = data.enrich("", lexEntry);
		flexed = data;
		return flexed;
	}

	/**
	 * Forms depend on number and person. Gender is checked only for third person singular, where
	 * masculine, femenine and neuter each have their own form. First and second person ignore
	 * gender, and second person gives the same form in both numbers. Unmatched input, such as
	 * third singular with no gender, leaves algo.
	 */
	public FD flexPossessiveAdjectives(FD data)
	{

		FD flexed = null;
		String flexedLex = "algo";
		String givenNumber = "";
		String givenGender = "";
		String givenPerson = "";

		if (data.haveAttribute("number"))
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		if (data.haveAttribute("gender"))
			givenGender = ((AtomFD) data.getValueFor("gender")).getValue();
		if (data.haveAttribute("person"))
			givenPerson = ((AtomFD) data.getValueFor("person")).getValue();

		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first"))
			flexedLex = "\"my\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second"))
			flexedLex = "\"your\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine"))
			flexedLex = "\"his\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine"))
			flexedLex = "\"her\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter"))
			flexedLex = "\"its\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first"))
			flexedLex = "\"our\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second"))
			flexedLex = "\"your\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third"))
			flexedLex = "\"their\"";

		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		//Have to use the "enrich" function, since a new lex entry is added,
		//independent of whatever already exists:
		data = data.enrich("", lexEntry);
		flexed = data;

		return flexed;
	}

	/**
	 * The quantity atom is copied straight into lex. The value none becomes an empty string, and a
	 * missing quantity also gives an empty lex, because it reads as the empty string, which is not
	 * none.
	 */
	public FD flexNumerals(FD data)
	{
		FD flexed = null;
		String flexedLex = "algo";
		String givenQuantity = "";

		if (data.haveAttribute("quantity"))
			givenQuantity = ((AtomFD) data.getValueFor("quantity")).getValue();

		//the flexing here is trivial, given that the "quantity" is always something like 
		//[100, five, one hundred] which is already in string format.

		if (givenQuantity.equalsIgnoreCase("none"))
			flexedLex = "";
		else
			flexedLex = givenQuantity;

		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		//Have to use the "enrich" function, since a new lex entry is added,
		//independent of whatever already exists:
		data = data.enrich("", lexEntry);
		flexed = data;
		return flexed;
	}

	/**
	 * Appends a number and gender ending to the ordinal atom without stemming it first, so the
	 * atom must already be the bare stem. The value none gives an empty lex. A missing ordinal
	 * reads as empty and gets only the ending, for example a for singular femenine.
	 */
	public FD flexOrdinals(FD data)
	{
		FD flexed = null;
		String flexedLex = "algo";
		String givenOrdinal = "";
		String givenNumber = "";
		String givenGender = "";

		if (data.haveAttribute("ordinal"))
			givenOrdinal = ((AtomFD) data.getValueFor("ordinal")).getValue();
		if (data.haveAttribute("number"))
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		if (data.haveAttribute("gender"))
			givenGender = ((AtomFD) data.getValueFor("gender")).getValue();

		//The flexing here should be quite simple:
		if (givenOrdinal.equalsIgnoreCase("none"))
			flexedLex = "";
		else
		{
			// The bare ordinal is kept when no number and gender pair matches. Worked cases:
			// segund as singular masculine gives segundo, primer stays primer in that one case,
			// and primer as plural masculine becomes primeros.
			flexedLex = givenOrdinal;
			//append the number/gender ending; "primer" keeps its form in the masculine singular:
			if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine") && !givenOrdinal.equalsIgnoreCase("primer"))
				flexedLex = givenOrdinal + "o";
			if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
				flexedLex = givenOrdinal + "os";
			if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
				flexedLex = givenOrdinal + "a";
			if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
				flexedLex = givenOrdinal + "as";
		}

		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		//Have to use the "enrich" function, since a new lex entry is added,
		//independent of whatever already exists:
		data = data.enrich("", lexEntry);
		flexed = data;

		return flexed;
	}

	/**
	 * A lookup table over number, person, case and, where the forms differ, gender. The conditions
	 * are disjoint, so at most one assignment fires, and the case values tested are nominative,
	 * accusative, dative and genitive. Third person plural nominative needs a gender. Third plural
	 * accusative, dative and genitive ignore gender, as do first and second person except in the
	 * genitive singular. Anything unmatched, including a missing case, leaves the unquoted
	 * placeholder algo.
	 */
	public FD flexPronouns(FD data)
	{
		FD flexed = null;
		String flexedLex = "algo";
		String givenNumber = "";
		String givenGender = "";
		String givenPerson = "";
		String givenCase = "";

		if (data.haveAttribute("number"))
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		if (data.haveAttribute("gender"))
			givenGender = ((AtomFD) data.getValueFor("gender")).getValue();
		if (data.haveAttribute("person"))
			givenPerson = ((AtomFD) data.getValueFor("person")).getValue();
		if (data.haveAttribute("case"))
			givenCase = ((AtomFD) data.getValueFor("case")).getValue();

		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("nominative"))
			flexedLex = "\"je\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("nominative"))
			flexedLex = "\"tu\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("nominative"))
			flexedLex = "\"il\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("nominative"))
			flexedLex = "\"elle\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("nominative"))
			flexedLex = "\"on\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("nominative"))
			flexedLex = "\"nous\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("nominative"))
			flexedLex = "\"vous\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("nominative"))
			flexedLex = "\"elles\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("nominative"))
			flexedLex = "\"ils\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("nominative"))
			flexedLex = "\"ils\""; //treat the neuter plural as masculine plural.

		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("accusative"))
			flexedLex = "\"me\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("accusative"))
			flexedLex = "\"te\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("accusative"))
			flexedLex = "\"le\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("accusative"))
			flexedLex = "\"la\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("accusative"))
			flexedLex = "\"le\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("accusative"))
			flexedLex = "\"nous\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("accusative"))
			flexedLex = "\"vous\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenCase.equalsIgnoreCase("accusative"))
			flexedLex = "\"les\"";

		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("dative"))
			flexedLex = "\"me\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("dative"))
			flexedLex = "\"te\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("dative"))
			flexedLex = "\"lui\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("dative"))
			flexedLex = "\"lui\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("dative"))
			flexedLex = "\"lui\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("dative"))
			flexedLex = "\"nous\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("dative"))
			flexedLex = "\"vous\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenCase.equalsIgnoreCase("dative"))
			flexedLex = "\"leur\"";

		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first") && givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"mien\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first") && givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"mienne\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second") && givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"tien\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second") && givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"tienne\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"sien\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"sienne\"";
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"?\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"notre\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"votre\"";
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"?\"";

		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		//Have to use the "enrich" function, since a new lex entry is added,
		//independent of whatever already exists:
		data = data.enrich("", lexEntry);
		flexed = data;

		return flexed;
	}

	//////////DEFAULT MORPHOLOGY METHODS////////////////////////////////////

	public String flexIrregularVerb(String verbStem, String givenNumber, String givenTense, String givenPerson, String givenExistential)
	{
		// This text is returned when no rule below applies: the existential shortcut does not
		// match, and either the lexeme has no entry in the irregular list or the tense is none of
		// the seven handled.
		String flexedLex = "<could not flex very irregular verb>";

		//we have the *general construction* of verb forms. Simply enumerate over all the 
		//the exceptions possible:

		if (givenExistential.equalsIgnoreCase("existential") && givenNumber.equalsIgnoreCase("singular") && givenTense.equalsIgnoreCase("presente")
				&& givenPerson.equalsIgnoreCase("third"))
			flexedLex = "hay";

		else
		{ //find the entry for this lexeme:
			// The existential branch above returns hay for any verb once existential, singular,
			// presente and third all match, without consulting the list. This branch looks up the
			// full quote-stripped lexeme, which flexVerbs passes in as verbStem, in the list
			// loaded by setListOfIrregulars.
			List entry = fetchEntryFromList(verbStem, this.listOfVeryIrregularVerbs);

			if (entry != null)
			{
				// Each tense reads six consecutive entry elements: presente 1–6, ptoImperfecto
				// 7–12, ptoPerfectoSimple 14–19, presenteSubjuntivo 20–25, imperfectoSubjuntivo
				// 26–31, futuro 32–37 and condicional 38–43. An entry therefore needs at least 44
				// String elements, or get or the cast throws. assignSuffixes returns one whole
				// form from each group, and an unmatched person or number gives an empty string
				// instead of the placeholder.
				if (givenTense.equalsIgnoreCase("presente"))
					flexedLex = assignSuffixes(givenPerson, givenNumber,
							(String) entry.get(1),
							(String) entry.get(2),
							(String) entry.get(3),
							(String) entry.get(4),
							(String) entry.get(5),
							(String) entry.get(6));
				if (givenTense.equalsIgnoreCase("ptoImperfecto"))
					flexedLex = assignSuffixes(givenPerson, givenNumber,
							(String) entry.get(7),
							(String) entry.get(8),
							(String) entry.get(9),
							(String) entry.get(10),
							(String) entry.get(11),
							(String) entry.get(12));
				if (givenTense.equalsIgnoreCase("ptoPerfectoSimple"))
					flexedLex = assignSuffixes(givenPerson, givenNumber,
							(String) entry.get(14),
							(String) entry.get(15),
							(String) entry.get(16),
							(String) entry.get(17),
							(String) entry.get(18),
							(String) entry.get(19));
				if (givenTense.equalsIgnoreCase("presenteSubjuntivo"))
					flexedLex = assignSuffixes(givenPerson, givenNumber,
							(String) entry.get(20),
							(String) entry.get(21),
							(String) entry.get(22),
							(String) entry.get(23),
							(String) entry.get(24),
							(String) entry.get(25));
				if (givenTense.equalsIgnoreCase("imperfectoSubjuntivo"))
					flexedLex = assignSuffixes(givenPerson, givenNumber,
							(String) entry.get(26),
							(String) entry.get(27),
							(String) entry.get(28),
							(String) entry.get(29),
							(String) entry.get(30),
							(String) entry.get(31));
				if (givenTense.equalsIgnoreCase("futuro"))
					flexedLex = assignSuffixes(givenPerson, givenNumber,
							(String) entry.get(32),
							(String) entry.get(33),
							(String) entry.get(34),
							(String) entry.get(35),
							(String) entry.get(36),
							(String) entry.get(37));
				if (givenTense.equalsIgnoreCase("condicional"))
					flexedLex = assignSuffixes(givenPerson, givenNumber,
							(String) entry.get(38),
							(String) entry.get(39),
							(String) entry.get(40),
							(String) entry.get(41),
							(String) entry.get(42),
							(String) entry.get(43));
			}
		}

		return flexedLex;
	}

	//////////HELPER FUNCTIONS//////////////////////////////////////////

	public String stem(String initialLex)
	{
		// Drops a final o or a, so gato becomes gat and casa becomes cas. A lexeme ending in e or
		// any other letter is returned unchanged, as is the empty string. A null argument throws,
		// because endsWith is called on it directly.
		String stemmedLex = initialLex;

		if (initialLex.endsWith("o"))
			stemmedLex = initialLex.substring(0, initialLex.length() - 1);
		if (initialLex.endsWith("a"))
			stemmedLex = initialLex.substring(0, initialLex.length() - 1);
		if (initialLex.endsWith("e"))
			stemmedLex = initialLex;

		return stemmedLex;
	}

	public int identifyConjugacionOfVerb(String verb)
	{
		// Maps the infinitive ending to 1 for ar, 2 for er and 3 for ir, and these endings cannot
		// overlap. Anything else, such as an empty or still-quoted string, gives 0, which
		// getAppropriateSuffix turns into an empty suffix.
		int conjugacion = 0;

		if (verb.endsWith("ar"))
			conjugacion = 1;
		if (verb.endsWith("er"))
			conjugacion = 2;
		if (verb.endsWith("ir"))
			conjugacion = 3;

		return conjugacion;
	}

	public String stemVerb(String verb)
	{
		// Removes the two-letter infinitive ending for all three conjugations, so comer becomes
		// com, and returns other strings unchanged. It must stay in step with
		// identifyConjugacionOfVerb, because the suffix tables assume exactly these two letters
		// were cut.
		String stemmedLex = verb;

		if (verb.endsWith("ar"))
			stemmedLex = verb.substring(0, verb.length() - 2);
		if (verb.endsWith("er"))
			stemmedLex = verb.substring(0, verb.length() - 2);
		if (verb.endsWith("ir"))
			stemmedLex = verb.substring(0, verb.length() - 2);

		return stemmedLex;
	}

	public String getAppropriateSuffix(String verb, String number, String person, String tense)
	{
		// The argument order here is number, person, tense, but the tables are called with tense,
		// person, number, so keep the two orders in mind when editing. Conjugation 0 matches no
		// branch and returns the empty suffix.
		int conjugacion = 0;
		String suffix = "";

		conjugacion = identifyConjugacionOfVerb(verb);
		if (conjugacion == 1)
			suffix = suffixesFirstConjugation(tense, person, number);
		if (conjugacion == 2)
			suffix = suffixesSecondConjugation(tense, person, number);
		if (conjugacion == 3)
			suffix = suffixesThirdConjugation(tense, person, number);

		return suffix;
	}

	/**
	 * Each tense supplies six endings in the order assignSuffixes expects (first, second and third
	 * singular, then first, second and third plural), and the chosen ending is appended to the
	 * stem. An unknown tense returns an empty string. Example: cantar in futuro, first person
	 * plural, gives cant + aremos = cantaremos.
	 */
	private String suffixesFirstConjugation(String tense, String person, String number)
	{

		String suffix = "";

		if (tense.equalsIgnoreCase("presente"))
			suffix = assignSuffixes(person, number,
					"o",
					"as",
					"a",
					"amos",
					"ais",
					"an");
		if (tense.equalsIgnoreCase("ptoImperfecto"))
			suffix = assignSuffixes(person, number,
					"aba",
					"abas",
					"aba",
					"ábamos",
					"abais",
					"aban");
		if (tense.equalsIgnoreCase("ptoPerfectoSimple"))
			suffix = assignSuffixes(person, number,
					"é",
					"aste",
					"ó",
					"amos",
					"asteis",
					"aron");
		if (tense.equalsIgnoreCase("futuro"))
			suffix = assignSuffixes(person, number,
					"aré",
					"arás",
					"ará",
					"aremos",
					"areis",
					"arán");
		if (tense.equalsIgnoreCase("condicional"))
			suffix = assignSuffixes(person, number,
					"aría",
					"arías",
					"aría",
					"aríamos",
					"aríais",
					"arían");
		if (tense.equalsIgnoreCase("presenteSubjuntivo"))
			suffix = assignSuffixes(person, number,
					"e",
					"es",
					"e",
					"emos",
					"eis",
					"en");
		if (tense.equalsIgnoreCase("imperfectoSubjuntivo"))
			suffix = assignSuffixes(person, number,
					"ara",
					"aras",
					"ara",
					"áramos",
					"arais",
					"aran");

		return suffix;
	}

	/**
	 * Endings for verbs ending in er, laid out like the first-conjugation table. Example: comer in
	 * ptoImperfecto, third person plural, gives com + ían = comían.
	 */
	private String suffixesSecondConjugation(String tense, String person, String number)
	{
		String suffix = "";

		if (tense.equalsIgnoreCase("presente"))
			suffix = assignSuffixes(person, number,
					"o",
					"es",
					"e",
					"emos",
					"eis",
					"en");
		if (tense.equalsIgnoreCase("ptoImperfecto"))
			suffix = assignSuffixes(person, number,
					"ía",
					"ías",
					"ía",
					"íamos",
					"íais",
					"ían");
		if (tense.equalsIgnoreCase("ptoPerfectoSimple"))
			suffix = assignSuffixes(person, number,
					"í",
					"iste",
					"ió",
					"imos",
					"isteis",
					"ieron");
		if (tense.equalsIgnoreCase("futuro"))
			suffix = assignSuffixes(person, number,
					"eré",
					"erás",
					"erá",
					"eremos",
					"ereis",
					"erán");
		if (tense.equalsIgnoreCase("condicional"))
			suffix = assignSuffixes(person, number,
					"ería",
					"erías",
					"ería",
					"eríamos",
					"eríais",
					"erían");
		if (tense.equalsIgnoreCase("presenteSubjuntivo"))
			suffix = assignSuffixes(person, number,
					"a",
					"as",
					"a",
					"amos",
					"ais",
					"an");
		if (tense.equalsIgnoreCase("imperfectoSubjuntivo"))
			suffix = assignSuffixes(person, number,
					"iera",
					"ieras",
					"iera",
					"iéramos",
					"ierais",
					"ieran");

		return suffix;
	}

	/**
	 * Endings for verbs ending in ir. This table shares ptoImperfecto, ptoPerfectoSimple and both
	 * subjunctive rows with the er table. It differs in the presente first and second plural and
	 * in futuro and condicional. Example: vivir in presente, first person plural, gives viv + imos
	 * = vivimos.
	 */
	private String suffixesThirdConjugation(String tense, String person, String number)
	{
		String suffix = "";

		if (tense.equalsIgnoreCase("presente"))
			suffix = assignSuffixes(person, number,
					"o",
					"es",
					"e",
					"imos",
					"is",
					"en");
		if (tense.equalsIgnoreCase("ptoImperfecto"))
			suffix = assignSuffixes(person, number,
					"ía",
					"ías",
					"ía",
					"íamos",
					"íais",
					"ían");
		if (tense.equalsIgnoreCase("ptoPerfectoSimple"))
			suffix = assignSuffixes(person, number,
					"í",
					"iste",
					"ió",
					"imos",
					"isteis",
					"ieron");
		if (tense.equalsIgnoreCase("futuro"))
			suffix = assignSuffixes(person, number,
					"iré",
					"irás",
					"irá",
					"iremos",
					"ireis",
					"irán");
		if (tense.equalsIgnoreCase("condicional"))
			suffix = assignSuffixes(person, number,
					"iría",
					"irías",
					"iría",
					"iríamos",
					"iríais",
					"irían");
		if (tense.equalsIgnoreCase("presenteSubjuntivo"))
			suffix = assignSuffixes(person, number,
					"a",
					"as",
					"a",
					"amos",
					"ais",
					"an");
		if (tense.equalsIgnoreCase("imperfectoSubjuntivo"))
			suffix = assignSuffixes(person, number,
					"iera",
					"ieras",
					"iera",
					"iéramos",
					"ierais",
					"ieran");

		return suffix;

	}

	/**
	 * Picks one of six strings by person and number, and the six tests are disjoint. It returns an
	 * empty string when person or number is missing or unrecognised, so callers then append
	 * nothing to the stem. The irregular path also passes whole word forms through here, so the
	 * chosen string is not always an ending.
	 */
	private String assignSuffixes(String person, String number,
			String firstSingular, String secondSingular, String thirdSingular,
			String firstPlural, String secondPlural, String thirdPlural)
	{
		String suffix = "";

		if (person.equalsIgnoreCase("first") && number.equalsIgnoreCase("singular"))
			suffix = firstSingular;
		if (person.equalsIgnoreCase("second") && number.equalsIgnoreCase("singular"))
			suffix = secondSingular;
		if (person.equalsIgnoreCase("third") && number.equalsIgnoreCase("singular"))
			suffix = thirdSingular;
		if (person.equalsIgnoreCase("first") && number.equalsIgnoreCase("plural"))
			suffix = firstPlural;
		if (person.equalsIgnoreCase("second") && number.equalsIgnoreCase("plural"))
			suffix = secondPlural;
		if (person.equalsIgnoreCase("third") && number.equalsIgnoreCase("plural"))
			suffix = thirdPlural;

		return suffix;

	}

}
