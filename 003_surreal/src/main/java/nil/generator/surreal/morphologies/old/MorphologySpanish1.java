/*
 * Inflects Spanish words held in feature structures (FD). Each flex method reads the attributes it
 * needs as atom strings, with an empty string when one is absent, and picks a form through chains
 * of case-insensitive comparisons. Verbs, nouns and adjectives rewrite an existing "lex" through
 * replaceValue. Determiners, demonstratives, possessives, numerals, ordinals and pronouns build a
 * new "lex" pair and pass it to enrich. Regular verbs go through getAppropriateSuffix, then one
 * conjugation table, then assignSuffixes. The only shared state is the very irregular verb list,
 * which setListOfIrregulars must load before verbs are inflected.
 */
package nil.generator.surreal.morphologies.old;

import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;

/**
 * Overrides the GenericMorphology1 flex methods with one Spanish rule set per word class. Every
 * gender test compares against the literal "femenine", so a feature structure must use that
 * spelling to get feminine forms.
 */
public class MorphologySpanish1 extends GenericMorphology1
{
	/**
	 * Raw list of irregular verb entries, each itself a List that flexIrregularVerb reads by fixed
	 * index. It stays null until setListOfIrregulars runs, and flexVerbs and flexIrregularVerb use
	 * it with no null check.
	 */
	private List listOfVeryIrregularVerbs;
	
	
	
	/**
	 * Each call replaces the whole list with whatever loadIrregular returns for the file, so later
	 * verb lookups see only the latest file.
	 */
	public void setListOfIrregulars (String fileName) 
	{
		// load the very irregular verb file
		listOfVeryIrregularVerbs = loadIrregular (fileName);
	}	
	
	// empty implementation
	public void setListOfNounFlexions (String fileName) 
	{
		
	}
	

	//
	// Methods for inflecting specific words
	//


	@Override
	public FD flexVerbs (FD data)
	{
		// Stays null when the input has no "lex" attribute. This makes flexVerbs the one flex
		// method here that can hand null back to its caller; flexNouns and flexAdjectives always
		// return data.
		FD flexed = null;

		// Absent attributes stay empty strings, which match none of the tense, person or number
		// names tested later, so assignSuffixes then yields an empty suffix.
		String givenNumber = "";
		String givenTense = "";
		String givenPerson = "";
		String givenExistential = "";

		
	
		// Without a lex every later step is skipped, including replaceValue, so data is left
		// exactly as it came in.
		if (data.haveAttribute ("lex"))
		{
 			// The cast requires lex to hold an atom value; any other FD kind throws
 			// ClassCastException here. The same holds for every attribute read in this class.
 			String flexedLex = ((AtomFD)data.getValueFor("lex")).getValue();
 			// Trimming happens before the irregular-list lookup and the stemming. The trimmed
 			// string is written back even for infinitives, which get no other change.
 			flexedLex = this.trimQuotes (flexedLex);


			// choose the appropriate suffix
			if (data.haveAttribute ("number"))
				givenNumber = ((AtomFD)data.getValueFor("number")).getValue();
			// Without a tense attribute the verb is not treated as an infinitive. It is stemmed
			// and given an empty suffix, so "hablar" becomes "habl".
			if (data.haveAttribute ("tense"))
				givenTense = ((AtomFD)data.getValueFor("tense")).getValue();
			if (data.haveAttribute ("person"))
				givenPerson = ((AtomFD)data.getValueFor("person")).getValue();
			// Only flexIrregularVerb looks at this value, and only to pick its special existential
			// present form.
			if (data.haveAttribute ("existential"))
				givenExistential = ((AtomFD)data.getValueFor("existential")).getValue();

			
				
				// verbs in infinitive do not need flecting
				if (!givenTense.equalsIgnoreCase ("infinitivo"))
				{			
					// separate very irregular verbs from all others
					if (this.appearsInList (flexedLex, listOfVeryIrregularVerbs))
						flexedLex = flexIrregularVerb (flexedLex, givenNumber, givenTense, givenPerson, givenExistential);
					else
					{
						// Trace for lex "hablar", tense "presente", person "first", number
						// "singular": conjugation 1 is chosen, the -ar table gives "o", and
						// stemVerb cuts "hablar" to "habl", so lex becomes "hablo". A verb ending
						// in none of -ar, -er, -ir gets an empty stem and an empty suffix, so lex
						// becomes the empty string.
						String suffix = getAppropriateSuffix (flexedLex, givenNumber, givenPerson, givenTense);
			   		
						// need to stem the word (remove the word-final suffix) and add the flexed suffix
						flexedLex = stemVerb (flexedLex) + suffix;
					}	
				}

			// replace old lex containing unflexed verb
			data.replaceValue ("lex", FDFactory.getStringFD (flexedLex));	
			
			// replaceValue was applied to data itself, so the caller's structure is changed and
			// the same object is returned.
			flexed = data;
		}

		return flexed;
	}

	// note this is SIMPLIFIED ALLOT in the sense that it only handles o and a endings (the most common ones).
	// Other endings such as e and endings that are also masculine (e.g presidente) are not included...
	@Override
	public FD flexNouns (FD data)
	{
		// Unlike flexVerbs, this always writes a lex and returns data, even when the input had no
		// lex. The lex is not passed through trimQuotes here.
		FD flexed = null;

		String givenProper = "";
		String givenNumber = "";
		String givenGender = "";

		// These initial values survive only when there is no lex attribute. The written lex is
		// then "algo", or "algo" plus an ending, because stemmedLex is not stemmed in that case;
		// singular masculine gives "algoo".
		String flexedLex="algo"; 
		String initialLex = "algo";
		String stemmedLex = "algo"; 	

		


		// Only "yes", in any case, marks a proper name. A proper name is written back as given,
		// whatever its number and gender.
		if (data.haveAttribute ("proper"))
			givenProper = ((AtomFD)data.getValueFor("proper")).getValue();

		if (data.haveAttribute ("number"))
			givenNumber = ((AtomFD)data.getValueFor("number")).getValue();

		// An ending is added only when number is "singular" or "plural" and gender is "masculine"
		// or "femenine". Any other value, or an absent one, keeps the lex unchanged.
		if (data.haveAttribute ("gender"))
			givenGender = ((AtomFD)data.getValueFor("gender")).getValue();
		
		// stem the word
		if (data.haveAttribute ("lex"))
		{
			initialLex = ((AtomFD)data.getValueFor("lex")).getValue();
			// stem drops one final o or a, so "gato" gives "gat", and plural masculine yields
			// "gat" + "os" = "gatos". The four ending tests below cover disjoint number and gender
			// pairs, so at most one applies; singular femenine gives "gata".
			stemmedLex = this.stem (initialLex);
			flexedLex = initialLex;	// kept when no ending below applies
		}

	
		// For proper names
		if (givenProper.equalsIgnoreCase ("yes"))
			flexedLex = initialLex;
		else
		{	
			// -o
			if (givenNumber.equalsIgnoreCase ("singular") && givenGender.equalsIgnoreCase ("masculine"))
				flexedLex = stemmedLex + "o";

			// -os
			if (givenNumber.equalsIgnoreCase ("plural") && givenGender.equalsIgnoreCase ("masculine"))
				flexedLex = stemmedLex + "os";

			// -a
			if (givenNumber.equalsIgnoreCase ("singular") && givenGender.equalsIgnoreCase ("femenine"))
				flexedLex = stemmedLex + "a";

			// -as
			if (givenNumber.equalsIgnoreCase ("plural") && givenGender.equalsIgnoreCase ("femenine"))
				flexedLex = stemmedLex + "as";
		}


		// replace old lex that contained unflexed word
		data.replaceValue ("lex", FDFactory.getStringFD (flexedLex));

		// replaceValue has changed data in place, and the same object goes back to the caller.
		flexed = data;

		
		return flexed;

	}




	// note this is SIMPLIFIED ALLOT in the sense that it only handles o and a endings (the most common ones).
	// Other endings such as e and endings that are also masculine (e.g presidente) are not included...
	@Override
	public FD flexAdjectives (FD data)
	{
		// Uses the same stem-and-ending rule as flexNouns but has no proper-name exception, so
		// every adjective with a matching number and gender is re-ended. For example, "rojo" with
		// plural femenine becomes "rojas".
		FD flexed = null;

		String givenNumber = "";
		String givenGender = "";
		String flexedLex="algo"; 	// be careful to initialise null to something
		String initialLex = "algo";
		String stemmedLex = "algo";

		
		// find out about the flexion details
		if (data.haveAttribute ("number"))
			givenNumber = ((AtomFD)data.getValueFor("number")).getValue();

		// Gender must be spelled "masculine" or "femenine" exactly, ignoring case. Neuter or a
		// missing gender leaves the lex as given.
		if (data.haveAttribute ("gender"))
			givenGender = ((AtomFD)data.getValueFor("gender")).getValue();

		// stem the word
		if (data.haveAttribute ("lex"))
		{
			// Read before stemming so that flexedLex can fall back to the unchanged word.
			initialLex = ((AtomFD)data.getValueFor("lex")).getValue();
			stemmedLex = this.stem (initialLex);
			flexedLex = initialLex;	// kept when no ending below applies
		}


		// -o
		if (givenNumber.equalsIgnoreCase ("singular") && givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = stemmedLex + "o";

		// -os
		if (givenNumber.equalsIgnoreCase ("plural") && givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = stemmedLex + "os";

		// -a
		if (givenNumber.equalsIgnoreCase ("singular") && givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = stemmedLex + "a";

		// -as
		if (givenNumber.equalsIgnoreCase ("plural") && givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = stemmedLex + "as";

		// replace old lex (containing stem)
		data.replaceValue ("lex", FDFactory.getStringFD (flexedLex));

		// The lex was replaced in place, so data is both changed and returned.
		flexed = data;

		return flexed;
	}


	/**
	 * Builds the article only from definite ("yes" or "no"), number and gender, and never reads an
	 * existing lex. Each chosen form carries literal double quotes; definite "yes", plural,
	 * femenine gives the quoted form las. Any other combination, including a missing attribute,
	 * leaves the unquoted "algo".
	 */
	@Override
	public FD flexDeterminers (FD data)
	{
		FD flexed = null; 


		// Only "yes" and "no" select a form. Any other definite value falls through every test.
		String givenDefinite = "";
		String givenNumber = "";
		String givenGender = "";

		String flexedLex="algo"; 	// be careful to initialse null to something

		
		// find out about the flexion details
		if (data.haveAttribute ("definite"))
			givenDefinite = ((AtomFD)data.getValueFor("definite")).getValue();
		if (data.haveAttribute ("number"))
			givenNumber = ((AtomFD)data.getValueFor("number")).getValue();
		// The eight tests are disjoint across definite, number and gender, so their order does not
		// change which form wins.
		if (data.haveAttribute ("gender"))
			givenGender = ((AtomFD)data.getValueFor("gender")).getValue();



		// definite, masculine
		//	singular
		if (givenDefinite.equalsIgnoreCase ("yes") && givenNumber.equalsIgnoreCase ("singular") && givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"el\"";
		//	plural
		if (givenDefinite.equalsIgnoreCase ("yes") && givenNumber.equalsIgnoreCase ("plural") && givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"los\"";
		
		// definite, feminine
		//	singular
		if (givenDefinite.equalsIgnoreCase ("yes") && givenNumber.equalsIgnoreCase ("singular") && givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"la\"";
		//	plural
		if (givenDefinite.equalsIgnoreCase ("yes") && givenNumber.equalsIgnoreCase ("plural") && givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"las\"";

		// indefinite, masculine
		//	singular
		if (givenDefinite.equalsIgnoreCase ("no") && givenNumber.equalsIgnoreCase ("singular") && givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"un\"";
		//	plural
		if (givenDefinite.equalsIgnoreCase ("no") && givenNumber.equalsIgnoreCase ("plural") && givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"unos\"";
		
		// indefinite, feminine
		//	singular
		if (givenDefinite.equalsIgnoreCase ("no") && givenNumber.equalsIgnoreCase ("singular") && givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"una\"";
		//	plural
		if (givenDefinite.equalsIgnoreCase ("no") && givenNumber.equalsIgnoreCase ("plural") && givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"unas\"";

		// add new lex
		GenericFD  lexEntry = FDFactory.getPairFD ("lex", FDFactory.getStringFD (flexedLex));
		// The FD returned by enrich, not the original reference, becomes the result. Whatever
		// enrich does with an existing lex decides what the caller sees.
		data = data.enrich ("", lexEntry);

		flexed = data;

		return flexed;

	}

	/**
	 * Picks one of twelve quoted forms from the demonstrative degree ("close", "close2" or
	 * "distant"), number and gender. Any other combination leaves "algo". An existing lex is not
	 * read.
	 */
	@Override
	public FD flexDemonstratives (FD data)
	{
		FD flexed = null; 


		String givenDemonstrative = "";
		String givenNumber = "";
		String givenGender = "";
		String flexedLex="algo"; 	// be careful to initialse null to something

		
		// find out about the flexion details
		if (data.haveAttribute ("number"))
			givenNumber = ((AtomFD)data.getValueFor("number")).getValue();
		if (data.haveAttribute ("gender"))
			givenGender = ((AtomFD)data.getValueFor("gender")).getValue();
		if (data.haveAttribute ("demonstrative"))
			givenDemonstrative = ((AtomFD)data.getValueFor("demonstrative")).getValue();



		// close
		if (givenDemonstrative.equalsIgnoreCase ("close") & givenNumber.equalsIgnoreCase ("singular") & givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"este\"";
		// The non-short-circuit & evaluates all three comparisons, but on booleans it gives the
		// same truth value as &&.
		if (givenDemonstrative.equalsIgnoreCase ("close") & givenNumber.equalsIgnoreCase ("singular") & givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"esta\"";
		if (givenDemonstrative.equalsIgnoreCase ("close") & givenNumber.equalsIgnoreCase ("plural") & givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"estos\"";
		if (givenDemonstrative.equalsIgnoreCase ("close") & givenNumber.equalsIgnoreCase ("plural") & givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"estas\"";


		// close2
		if (givenDemonstrative.equalsIgnoreCase ("close2") & givenNumber.equalsIgnoreCase ("singular") & givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"ese\"";
		if (givenDemonstrative.equalsIgnoreCase ("close2") & givenNumber.equalsIgnoreCase ("singular") & givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"esa\"";
		if (givenDemonstrative.equalsIgnoreCase ("close2") & givenNumber.equalsIgnoreCase ("plural") & givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"esos\"";
		if (givenDemonstrative.equalsIgnoreCase ("close2") & givenNumber.equalsIgnoreCase ("plural") & givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"esas\"";

		// distant
		if (givenDemonstrative.equalsIgnoreCase ("distant") & givenNumber.equalsIgnoreCase ("singular") & givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"aquel\"";
		if (givenDemonstrative.equalsIgnoreCase ("distant") & givenNumber.equalsIgnoreCase ("singular") & givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"aquella\"";
		if (givenDemonstrative.equalsIgnoreCase ("distant") & givenNumber.equalsIgnoreCase ("plural") & givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"aquellos\"";
		if (givenDemonstrative.equalsIgnoreCase ("distant") & givenNumber.equalsIgnoreCase ("plural") & givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"aquellas\"";


		// add new lex
		GenericFD  lexEntry = FDFactory.getPairFD ("lex", FDFactory.getStringFD (flexedLex));
		data = data.enrich ("", lexEntry);

		flexed = data;

		return flexed;

	}

	/**
	 * Singular possessives depend only on person and ignore gender. Plural ones need gender as
	 * well, so a plural with neuter or missing gender stays "algo". Trace: plural, second,
	 * femenine gives the quoted form vuestra.
	 */
	@Override
	public FD flexPossessiveAdjectives (FD data)
	{
		FD flexed = null; 


		String givenNumber = "";
		String givenGender = "";
		String givenPerson = "";
		String flexedLex="algo"; 	// be careful to initialse null to something

		
		// find out about the flexion details
		if (data.haveAttribute ("number"))
			givenNumber = ((AtomFD)data.getValueFor("number")).getValue();
		if (data.haveAttribute ("gender"))
			givenGender = ((AtomFD)data.getValueFor("gender")).getValue();
		if (data.haveAttribute ("person"))
			givenPerson = ((AtomFD)data.getValueFor("person")).getValue();



		// singular
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("first"))
			flexedLex = "\"mi\"";

		// Singular second person gives the quoted form tu whatever the gender, because gender is
		// not tested for singulars.
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("second"))
			flexedLex = "\"tu\"";

		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third"))
			flexedLex = "\"su\"";

		// plural
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("first") && givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"nuestra\"";

		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("first") && givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"nuestro\"";

		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("second") && givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"vuestra\"";

		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("second") && givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"vuestro\"";

		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("femenine"))
			flexedLex = "\"suya\"";

		// Plural third person chooses between suyo and suya on gender alone, as the first and
		// second plurals do.
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("masculine"))
			flexedLex = "\"suyo\"";




		// add new lex
		GenericFD  lexEntry = FDFactory.getPairFD ("lex", FDFactory.getStringFD (flexedLex));
		// The new quoted lex reaches the caller through the FD that enrich returns.
		data = data.enrich ("", lexEntry);

		flexed = data;

		return flexed;

	}


	/**
	 * Copies quantity as the lex without quotes or inflection. Both "none" and a missing quantity
	 * give the empty string, because givenQuantity starts empty and is not "none".
	 */
	@Override
	public FD flexNumerals (FD data)
	{
		FD flexed = null; 


		String givenQuantity = "";
		// This initial value is always overwritten, because both branches below assign flexedLex.
		String flexedLex="algo"; 	// be careful to initialse null to something

		
		// find out about the flexion details
		if (data.haveAttribute ("quantity"))
			givenQuantity = ((AtomFD)data.getValueFor("quantity")).getValue();

		
		// none
		if (givenQuantity.equalsIgnoreCase ("none"))
			flexedLex = "";
		// other numbers
		else
			flexedLex = givenQuantity;
		

		// add new lex
		GenericFD  lexEntry = FDFactory.getPairFD ("lex", FDFactory.getStringFD (flexedLex));
		data = data.enrich ("", lexEntry);

		flexed = data;

		return flexed;

	}


	/**
	 * Adds a gender and number ending to the ordinal value as given. Trace: "segund" with singular
	 * femenine gives "segund" + "a" = "segunda". No quotes are added, unlike determiners. "none"
	 * gives the empty string.
	 */
	@Override
	public FD flexOrdinals (FD data)
	{
		FD flexed = null; 


		// A missing ordinal stays empty and is not "none", so the result is the bare ending, such
		// as "o" for singular masculine.
		String givenOrdinal = "";
		String givenNumber = "";
		String givenGender = "";
		String flexedLex="algo"; 	// be careful to initialse null to something

		
		// find out about the flexion details
		if (data.haveAttribute ("ordinal"))
			givenOrdinal = ((AtomFD)data.getValueFor("ordinal")).getValue();
		if (data.haveAttribute ("number"))
			givenNumber = ((AtomFD)data.getValueFor("number")).getValue();
		// An unmatched number or gender keeps the bare ordinal value that was assigned before the
		// ending tests.
		if (data.haveAttribute ("gender"))
			givenGender = ((AtomFD)data.getValueFor("gender")).getValue();

		
		// none
		if (givenOrdinal.equalsIgnoreCase ("none"))
			flexedLex = "";
		// other numbers
		else
		{
			// initially just add the plain form (will add flexion details after)
			flexedLex = givenOrdinal;
		
			// singular masculine
			// except for "primer" which has its own pecial form
			if (givenNumber.equalsIgnoreCase ("singular") && givenGender.equalsIgnoreCase ("masculine") && !givenOrdinal.equalsIgnoreCase ("primer"))
				flexedLex = givenOrdinal + "o";

			// plural masculine
			if (givenNumber.equalsIgnoreCase ("plural") && givenGender.equalsIgnoreCase ("masculine"))
				flexedLex = givenOrdinal + "os";

			// singular feminine
			if (givenNumber.equalsIgnoreCase ("singular") && givenGender.equalsIgnoreCase ("femenine"))
				flexedLex = givenOrdinal + "a";

			// plural feminine
			if (givenNumber.equalsIgnoreCase ("plural") && givenGender.equalsIgnoreCase ("femenine"))
				flexedLex = givenOrdinal + "as";
		}


		// add new lex
		GenericFD  lexEntry = FDFactory.getPairFD ("lex", FDFactory.getStringFD (flexedLex));
		// Written through enrich like the other closed-class words, so the result is the FD that
		// enrich returns.
		data = data.enrich ("", lexEntry);

		flexed = data;

		return flexed;

	}

	/**
	 * Chooses a quoted pronoun from number, person and case ("nominative", "accusative", "dative"
	 * or "genitive"). Gender is tested for third person, and for first and second plural in
	 * nominative and dative. It is ignored for all first and second singulars and for accusative
	 * and genitive first and second plurals. Any untested combination, such as plural first
	 * nominative with neuter gender, leaves "algo".
	 */
	@Override
	public FD flexPronouns (FD data)
	{
		FD flexed = null; 


		String givenNumber = "";
		String givenGender = "";
		String givenPerson = "";
		// Each case value appears in a separate block of tests, and the tests inside a block are
		// disjoint. At most one assignment therefore fires, and the block order does not matter.
		String givenCase = "";
		String flexedLex="algo"; 	// be careful to initialse null to something

		
		// find out about the flexion details
		if (data.haveAttribute ("number"))
			givenNumber = ((AtomFD)data.getValueFor("number")).getValue();
		if (data.haveAttribute ("gender"))
			givenGender = ((AtomFD)data.getValueFor("gender")).getValue();
		if (data.haveAttribute ("person"))
			givenPerson = ((AtomFD)data.getValueFor("person")).getValue();
		if (data.haveAttribute ("case"))
			givenCase = ((AtomFD)data.getValueFor("case")).getValue();


		// Nominative case
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("first") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"yo\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("second") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"t\u00fa\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"\u00e9l\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"ella\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("neuter") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"ello\"";

		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("first") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"nosotras\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("second") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"vosotras\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"ellas\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("first") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"nosotros\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("second") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"vosotros\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("nominative"))
			flexedLex = "\"ellos\"";


		// accusative
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("first") && givenCase.equalsIgnoreCase ("accusative"))
			flexedLex = "\"me\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("second") && givenCase.equalsIgnoreCase ("accusative"))
			flexedLex = "\"te\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("accusative"))
			flexedLex = "\"lo\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("accusative"))
			flexedLex = "\"la\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("neuter") && givenCase.equalsIgnoreCase ("accusative"))
			flexedLex = "\"le\"";

		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("first") && givenCase.equalsIgnoreCase ("accusative"))
			flexedLex = "\"nos\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("second") && givenCase.equalsIgnoreCase ("accusative"))
			flexedLex = "\"os\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("accusative"))
			flexedLex = "\"las\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("accusative"))
			flexedLex = "\"los\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("neuter") && givenCase.equalsIgnoreCase ("accusative"))
			flexedLex = "\"les\"";


		// dative
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("first") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"m\u00ed\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("second") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"t\u00ed\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"\u00e9l\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"ella\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("neuter") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"ello\"";

		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("first") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"nosotras\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("second") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"vosotras\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"ellas\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("first") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"nosotros\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("second") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"vosotros\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"ellos\"";
		// Plural third neuter dative gives the same quoted form as the masculine plural above it.
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("neuter") && givenCase.equalsIgnoreCase ("dative"))
			flexedLex = "\"ellos\"";


		// genitive
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("first") && givenCase.equalsIgnoreCase ("genitive"))
			flexedLex = "\"m\u00edo\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("second") && givenCase.equalsIgnoreCase ("genitive"))
			flexedLex = "\"tuyo\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("masculine") && givenCase.equalsIgnoreCase ("genitive"))
			flexedLex = "\"suyo\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("femenine") && givenCase.equalsIgnoreCase ("genitive"))
			flexedLex = "\"suya\"";
		if (givenNumber.equalsIgnoreCase ("singular") && givenPerson.equalsIgnoreCase ("third") && givenGender.equalsIgnoreCase ("neuter") && givenCase.equalsIgnoreCase ("genitive"))
			flexedLex = "\"suyo\"";


		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("first") && givenCase.equalsIgnoreCase ("genitive"))
			flexedLex = "\"nuestro\"";
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("second") && givenCase.equalsIgnoreCase ("genitive"))
			flexedLex = "\"vuestro\"";
		// Plural third genitive ignores gender, so all genders give the quoted form suyo.
		if (givenNumber.equalsIgnoreCase ("plural") && givenPerson.equalsIgnoreCase ("third") && givenCase.equalsIgnoreCase ("genitive"))
			flexedLex = "\"suyo\"";


		// add new lex
		GenericFD  lexEntry = FDFactory.getPairFD ("lex", FDFactory.getStringFD (flexedLex));
		// The chosen pronoun is added through enrich, and the FD it returns is what the caller
		// gets.
		data = data.enrich ("", lexEntry);

		flexed = data;

		return flexed;

	}
	

	
	/**
	 * Takes the whole form from the verb's list entry, with nothing appended to the stem
	 * parameter. Each tense uses six consecutive entry slots in the order first, second, third
	 * singular then first, second, third plural. They start at index 1 for presente, 7 for
	 * ptoImperfecto, 14 for ptoPerfectoSimple, 20 for presenteSubjuntivo, 26 for
	 * imperfectoSubjuntivo, 32 for futuro and 38 for condicional. Index 13 is read by no tense.
	 */
	public String flexIrregularVerb (String verbStem, String givenNumber, String givenTense, String givenPerson, String givenExistential)
	{
		// This message string is returned when no entry is found or the tense matches none of the
		// tested names. If the tense matches but person or number does not, assignSuffixes returns
		// the empty string instead.
		String flexedLex = "<could not flex very irregular verb>";

		
		// special case for the existential use of "haber" (present, third person singular)
		if (givenExistential.equalsIgnoreCase ("existential") && givenNumber.equalsIgnoreCase ("singular") && givenTense.equalsIgnoreCase ("presente") && givenPerson.equalsIgnoreCase ("third"))
		{
			// Chosen for any listed verb without looking up its entry, whenever existential is
			// "existential" and the form is present, third person, singular.
			flexedLex = "hay";
		}
		else
		{
			// look for the entry in the very irregular verbs list
			List entry = this.fetchEntryFromList (verbStem, listOfVeryIrregularVerbs);



			// fetchEntryFromList is given the trimmed lex as passed in by flexVerbs. A null result
			// skips every tense test and keeps the initial message string.
			if (entry != null)
			{


				// Present
				if (givenTense.equalsIgnoreCase ("presente"))
					flexedLex = assignSuffixes (givenPerson, givenNumber, (String)entry.get (1), (String)entry.get (2), (String)entry.get (3), (String)entry.get (4), (String)entry.get (5), (String)entry.get (6));
	
				// Imperfect
				if (givenTense.equalsIgnoreCase ("ptoImperfecto"))
					flexedLex = assignSuffixes (givenPerson, givenNumber, (String)entry.get (7), (String)entry.get (8), (String)entry.get (9), (String)entry.get (10), (String)entry.get (11), (String)entry.get (12));
	
				// Perfect-Preterite
				if (givenTense.equalsIgnoreCase ("ptoPerfectoSimple"))
					flexedLex = assignSuffixes (givenPerson, givenNumber, (String)entry.get (14), (String)entry.get (15), (String)entry.get (16), (String)entry.get (17), (String)entry.get (18), (String)entry.get (19));
	
				// Present-Subjunctive
				if (givenTense.equalsIgnoreCase ("presenteSubjuntivo"))
					flexedLex = assignSuffixes (givenPerson, givenNumber, (String)entry.get (20), (String)entry.get (21), (String)entry.get (22), (String)entry.get (23), (String)entry.get (24), (String)entry.get (25));
	
				// Imperfect-Subjunctive
				if (givenTense.equalsIgnoreCase ("imperfectoSubjuntivo"))
					flexedLex = assignSuffixes (givenPerson, givenNumber, (String)entry.get (26), (String)entry.get (27), (String)entry.get (28), (String)entry.get (29), (String)entry.get (30), (String)entry.get (31));
	
				// Future
				if (givenTense.equalsIgnoreCase ("futuro"))
					flexedLex = assignSuffixes (givenPerson, givenNumber, (String)entry.get (32), (String)entry.get (33), (String)entry.get (34), (String)entry.get (35), (String)entry.get (36), (String)entry.get (37));
	
				// Conditional
				if (givenTense.equalsIgnoreCase ("condicional"))
					flexedLex = assignSuffixes (givenPerson, givenNumber, (String)entry.get (38), (String)entry.get (39), (String)entry.get (40), (String)entry.get (41), (String)entry.get (42), (String)entry.get (43));
	
				// Imperative (positive form only, second person singular and plural)
				if (givenTense.equalsIgnoreCase ("imperativo"))
				{
					// Only second person slots 44 and 45 are real. Every other person gets "-", so
					// a first person imperative yields "-". Entries need at least 46 elements for
					// get(45) to succeed; a shorter one throws IndexOutOfBoundsException.
					flexedLex = assignSuffixes (givenPerson, givenNumber, "-", (String)entry.get (44), "-", "-", (String)entry.get (45), "-");
	
				}
			}
		}
		
		


		// Whichever tense block matched last decides the value. The tense names are distinct, so
		// at most one block runs.
		return flexedLex;
	}



	

	// 
	// extract the word stem from the word,
	// needed when a new flexed form is attached to the word
	//
	public String stem (String initialLex)
	{
		// A string ends with only one letter, so at most one of the three tests fires. Trace:
		// "casa" gives "cas". Words ending in e, or in any other letter, and the empty string come
		// back unchanged. A null argument would throw at endsWith, but flexNouns and
		// flexAdjectives call this only when a lex exists.
		String stemmedLex = initialLex;
		
		// remove the word-final vowel
		if (initialLex.endsWith ("o"))
			stemmedLex = initialLex.substring (0, initialLex.length() - 1);
		if (initialLex.endsWith ("a"))
			stemmedLex = initialLex.substring (0, initialLex.length() - 1);
		if (initialLex.endsWith ("e"))
			stemmedLex = initialLex;
	
		return stemmedLex;
	}

	
	// identify the conjugacion of a verb by looking at its dictionary (infinitive) form

	public int identifyConjugacionOfVerb (String verb)
	{
		// Stays 0 for a verb ending in none of -ar, -er, -ir, and getAppropriateSuffix then yields
		// no suffix. Trace: "vivir" gives 3.
		int conjugacion = 0;

		// first conjugation (-ar)
		if (verb.endsWith ("ar"))
			conjugacion = 1;
	
		// second conjugation (-er)
		if (verb.endsWith ("er"))
			conjugacion = 2;



		// third conjugation (-ir)
		if (verb.endsWith ("ir"))
			conjugacion = 3;
		

	
		return conjugacion;
	}


	// remove the infinitive ending (-ar, -er, -ir) from a verb
	public String stemVerb (String verb)
	{
		// Starts empty, so a verb with any other ending is returned as "" rather than unchanged.
		String stemmedLex = "";


		// first conjugation (-ar)
		if (verb.endsWith ("ar"))
			stemmedLex = verb.substring (0, verb.length() - 2);
	
		// second conjugation (-er)
		if (verb.endsWith ("er"))
			stemmedLex = verb.substring (0, verb.length() - 2);


		// third conjugation (-ir)
		if (verb.endsWith ("ir"))
			stemmedLex = verb.substring (0, verb.length() - 2);
		

	
		// Exactly two characters are removed for the three endings. Trace: "comer" gives "com",
		// and "ir" by itself gives "".
		return stemmedLex;
	}




	// choose the appropriate verb suffix (depending on:  first, second or third conjugation and tense, person and number of the verb)
	public String getAppropriateSuffix (String verb, String number, String person, String tense)
	{
		// The tables take tense first, so arguments are reordered on the way in. A conjugation of
		// 0 leaves the suffix empty.
		int conjugacion = 0;
		String suffix = "";

		// lookup the conjugation,  -ar=1st, -er=2nd, -ir=3rd
		conjugacion = identifyConjugacionOfVerb  (verb);

		// first conjugation (-ar)
		if (conjugacion == 1)
			suffix = suffixesFirstConjugation (tense, person, number);

		// second conjugation (-er)
		if (conjugacion == 2)
			suffix = suffixesSecondConjugation (tense, person, number);

		// third conjugation (-ir)
		if (conjugacion == 3)
			suffix = suffixesThirdConjugation (tense, person, number);

	
		return suffix;
	}





	// Spanish first conjugation, -ar verb suffixes

	private String suffixesFirstConjugation (String tense, String person, String number)
	{
		// Every call lists six forms in the order first, second, third singular then first,
		// second, third plural. A tense other than the eight names tested gives "". The futuro and
		// condicional forms begin with "ar", restoring what stemVerb removed; "hablar" becomes
		// "habl" plus a form starting "ar".
		String suffix = "";


		// Imperative (positive only)
		if (tense.equalsIgnoreCase ("imperativo"))
			suffix = assignSuffixes (person, number, "-", "a", "-", "-", "ad", "-");



		// Preset regular
		if (tense.equalsIgnoreCase ("presente"))
			suffix = assignSuffixes (person, number, "o", "as", "a", "amos", "ais", "an");

		// Imperfect regular
		if (tense.equalsIgnoreCase ("ptoImperfecto"))
			suffix = assignSuffixes (person, number, "aba", "abas", "aba", "\u00e1bamos", "abais", "aban");

		// Perfect-Preterite regular
		if (tense.equalsIgnoreCase ("ptoPerfectoSimple"))
			suffix = assignSuffixes (person, number, "\u00e9", "aste", "\u00f3", "amos", "asteis", "aron");

		// Future regular
		if (tense.equalsIgnoreCase ("futuro"))
			suffix = assignSuffixes (person, number, "ar\u00e9", "ar\u00e1s", "ar\u00e1", "aremos", "areis", "ar\u00e1n");

		// Conditional regular
		if (tense.equalsIgnoreCase ("condicional"))
			suffix = assignSuffixes (person, number, "ar\u00eda", "ar\u00edas", "ar\u00eda", "ar\u00edamos", "ar\u00edais", "ar\u00edan");



		// Present Subjunctive
		if (tense.equalsIgnoreCase ("presenteSubjuntivo"))
			suffix = assignSuffixes (person, number, "e", "es", "e", "emos", "eis", "en");

		// Imperfect Subjunctive
		if (tense.equalsIgnoreCase ("imperfectoSubjuntivo"))
			suffix = assignSuffixes (person, number, "ara", "aras", "ara", "\u00e1ramos", "arais", "aran");


	
		return suffix;
	}

	// Spanish second conjugation, -er verb suffixes

	private String suffixesSecondConjugation (String tense, String person, String number)
	{
		// Differs from the third conjugation only in the imperative plural ("ed" against "id"),
		// the present first and second plural, and the "er" against "ir" start of future and
		// conditional forms. Trace: "comer", ptoPerfectoSimple, second singular gives "com" +
		// "iste" = "comiste".
		String suffix = "";

		// Imperative (positive only)
		if (tense.equalsIgnoreCase ("imperativo"))
			suffix = assignSuffixes (person, number, "-", "e", "-", "-", "ed", "-");

		// Preset regular
		if (tense.equalsIgnoreCase ("presente"))
			suffix = assignSuffixes (person, number, "o", "es", "e", "emos", "eis", "en");

		// Imperfect regular
		if (tense.equalsIgnoreCase ("ptoImperfecto"))
			suffix = assignSuffixes (person, number, "\u00eda", "\u00edas", "\u00eda", "\u00edamos", "\u00edais", "\u00edan");

		// Perfect-Preterite regular
		if (tense.equalsIgnoreCase ("ptoPerfectoSimple"))
			suffix = assignSuffixes (person, number, "\u00ed", "iste", "i\u00f3", "imos", "isteis", "ieron");

		// Future regular
		if (tense.equalsIgnoreCase ("futuro"))
			suffix = assignSuffixes (person, number, "er\u00e9", "er\u00e1s", "er\u00e1", "eremos", "ereis", "er\u00e1n");

		// Conditional regular
		if (tense.equalsIgnoreCase ("condicional"))
			suffix = assignSuffixes (person, number, "er\u00eda", "er\u00edas", "er\u00eda", "er\u00edamos", "er\u00edais", "er\u00edan");





		// Present Subjunctive
		if (tense.equalsIgnoreCase ("presenteSubjuntivo"))
			suffix = assignSuffixes (person, number, "a", "as", "a", "amos", "ais", "an");

		// Imperfect Subjunctive
		if (tense.equalsIgnoreCase ("imperfectoSubjuntivo"))
			suffix = assignSuffixes (person, number, "iera", "ieras", "iera", "i\u00e9ramos", "ierais", "ieran");



	
		return suffix;
	}



	// Spanish-Third Conjugation, -ir verb suffixes

	private String suffixesThirdConjugation (String tense, String person, String number)
	{
		// Shares its imperfect, preterite and both subjunctive tables with the second conjugation.
		// Trace: "vivir", presente, first plural gives "viv" + "imos" = "vivimos".
		String suffix = "";

		// Imperative (positive only)
		if (tense.equalsIgnoreCase ("imperativo"))
			suffix = assignSuffixes (person, number, "-", "e", "-", "-", "id", "-");

		// Preset regular
		if (tense.equalsIgnoreCase ("presente"))
			suffix = assignSuffixes (person, number, "o", "es", "e", "imos", "is", "en");

		// Imperfect regular
		if (tense.equalsIgnoreCase ("ptoImperfecto"))
			suffix = assignSuffixes (person, number, "\u00eda", "\u00edas", "\u00eda", "\u00edamos", "\u00edais", "\u00edan");

		// Perfect-Preterite regular
		if (tense.equalsIgnoreCase ("ptoPerfectoSimple"))
			suffix = assignSuffixes (person, number, "\u00ed", "iste", "i\u00f3", "imos", "isteis", "ieron");

		// Future regular
		if (tense.equalsIgnoreCase ("futuro"))
			suffix = assignSuffixes (person, number, "ir\u00e9", "ir\u00e1s", "ir\u00e1", "iremos", "ireis", "ir\u00e1n");

		// Conditional regular
		if (tense.equalsIgnoreCase ("condicional"))
			suffix = assignSuffixes (person, number, "ir\u00eda", "ir\u00edas", "ir\u00eda", "ir\u00edamos", "ir\u00edais", "ir\u00edan");








		// Present Subjunctive
		if (tense.equalsIgnoreCase ("presenteSubjuntivo"))
			suffix = assignSuffixes (person, number, "a", "as", "a", "amos", "ais", "an");

		// Imperfect Subjunctive
		if (tense.equalsIgnoreCase ("imperfectoSubjuntivo"))
			suffix = assignSuffixes (person, number, "iera", "ieras", "iera", "i\u00e9ramos", "ierais", "ieran");
	
	
		return suffix;
	}



	// This routine avoids writing this big nested IF statements every time we attach a new suffix
	private String assignSuffixes (String person, String number, String firstSingular, String secondSingular, String thirdSingular,
                          String firstPlural, String secondPlural, String thirdPlural)
	{
		// Maps person ("first", "second", "third") and number ("singular", "plural"), ignoring
		// case, to one of the six forms. The six pairs are disjoint, so at most one assignment
		// happens. Any other pair, including the empty strings left by missing attributes, returns
		// "".
		String suffix = "";

		// singular
		if (person.equalsIgnoreCase ("first") && number.equalsIgnoreCase ("singular"))
			suffix = firstSingular;
		if (person.equalsIgnoreCase ("second") && number.equalsIgnoreCase ("singular"))
			suffix = secondSingular;
		if (person.equalsIgnoreCase ("third") && number.equalsIgnoreCase ("singular"))
			suffix = thirdSingular;

		// plural
		if (person.equalsIgnoreCase ("first") && number.equalsIgnoreCase ("plural"))
			suffix = firstPlural;
		if (person.equalsIgnoreCase ("second") && number.equalsIgnoreCase ("plural"))
			suffix = secondPlural;
		if (person.equalsIgnoreCase ("third") && number.equalsIgnoreCase ("plural"))
			suffix = thirdPlural;



		// The result is whichever form was passed in; this method never checks or changes its
		// content, so "-" fillers come through as given.
		return suffix;
	}
	


}
