/*
 * Turns a feature-structure tree into one whose word nodes carry inflected "lex" strings.
 * doMorphology walks the tree recursively: plain values pass through, pairs are rebuilt around a
 * processed value, and list nodes whose atomic "cat" names one of nine categories are inflected.
 * Inflection reads features into a positional string array through the abstract
 * extractCharacteristics methods that language subclasses supply, then hands them to the morphUse
 * field, which subclasses must set before any flexion.
 */
package nil.generator.surreal.morphologies;

import java.util.Iterator;

import nil.generator.surreal.FD;
import nil.generator.surreal.Morphology;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.morphology.GenericMorphUse;

public abstract class GenericMorphology implements Morphology {

	/**
	 * Does the actual word inflection; assigned in subclass constructors and dereferenced by flex
	 * for every category it recognises, so a subclass that leaves it null fails there.
	 */
	public GenericMorphUse morphUse;

	/**
	 * Returns null when the node is neither a value, a pair nor a list; each shape check
	 * overwrites the previous result, so the last matching shape wins.
	 */
	public FD doMorphology(FD data) {

		FD flexed = null;

		if (data.isValue()) {
			flexed = data;
		}

		if (data.isPair()) {
			// " if it's a pair ... then recursively apply on its values stored in AVM. "
			flexed = FDFactory.getPairFD(((EntryFD) data).getAttribute(), (GenericFD) doMorphology(((EntryFD) data).getValue()));
		}

		if (data.isList()) {

			boolean alreadyFlexed = false;

			// A list node is inflected only when its "cat" value is atomic and names a category
			// accepted by needsFlexion; otherwise control falls to the child walk below.
			if (data.haveAttribute("cat")) {
				// " If the node has a concept, then ... "
				String concept = null;
				FD valueForConcept = data.getValueFor("cat");
				if (valueForConcept.isValue()) {
					concept = ((AtomFD) valueForConcept).getValue();

					if (needsFlexion(concept)) {

						// Numerals and ordinals first get a "lex" built from their quantity or
						// ordinal feature so they can take the lexical-entry path.
						if (concept.equalsIgnoreCase("numeral") || concept.equalsIgnoreCase("ordinal")) {
							// " We first need to preprocess the lex string into the lemma of the base value "
							data = preprocessNumeralsAndOrdinals(concept, data);
						}

						// hasLexEntry is evaluated twice on the same concept, so exactly one of
						// these two branches runs.
						if (hasLexEntry(concept)) {
							// " this is the case for nouns adjectives verbs "
							flexed = flexWithLexicalEntry(concept, data);
							alreadyFlexed = true;
						}

						if (!hasLexEntry(concept)) {
							// " this is the case for det demonstratives unstressed pronouns possessive adjectives "
							flexed = flexWithNoLexicalEntry(concept, data);
							alreadyFlexed = true;
						}
						
					}
				}
			}

			// An inflected node is returned without visiting its children; an uninflected list is
			// copied into a new list whose entries are each processed recursively, in order.
			if (!alreadyFlexed) {
				// " If the node cannot be flexed
				// (e.g. no category, or no flexion required)
				// then just recursively call MORPHOLOGY on all its subnodes. "
				FD valueForEntry;
				FD flexedFragment;
				TableFD listOfThisNode = ((TableFD) data);
				TableFD newListForThisNode = FDFactory.getListFD();
				Iterator i = listOfThisNode.iterator();
				while (i.hasNext()) {
					valueForEntry = (GenericFD) i.next();
					flexedFragment = doMorphology(valueForEntry);
					newListForThisNode.add((GenericFD) flexedFragment);
				}
				flexed = newListForThisNode;
				return flexed;
			}

		}

		return flexed;
	}

	/**
	 * Adds a "lex" pair holding the raw quantity (numerals) or ordinal (ordinals) value unless
	 * that value is "none" in any case; an absent attribute reads as an empty string, which also
	 * passes the check. Callers must use the returned node, since enrich supplies it.
	 */
	public FD preprocessNumeralsAndOrdinals(String cat, FD data) {

		if (cat.equalsIgnoreCase("numeral")) {

			String givenQuantity = getFDvalue4(data, "quantity");
			if (!(givenQuantity.equalsIgnoreCase("none"))) {
				GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(givenQuantity));
				data = data.enrich("", lexEntry);
			}
		}

		if (cat.equalsIgnoreCase("ordinal")) {
			String givenOrdinal = getFDvalue4(data, "ordinal");
			if (!(givenOrdinal.equalsIgnoreCase("none"))) {
				GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(givenOrdinal));
				data = data.enrich("", lexEntry);
			}
		}

		return data;
	}

	/**
	 * Removes the first and last characters when the string opens with a double quote, e.g.
	 * "\"house\"" becomes "house"; the last character is removed without checking what it is.
	 */
	protected String trimQuotes(String linearisedNode) {
		if (linearisedNode.startsWith("\"")) {
			linearisedNode = linearisedNode.substring(1, linearisedNode.length() - 1);
		}
		return linearisedNode;
	}

	/**
	 * Returns the atomic value under the attribute, or an empty string when the attribute is
	 * absent; a present but non-atomic value makes the AtomFD cast throw ClassCastException.
	 */
	public String getFDvalue4(FD data, String attribute) {
		String givenValue = "";
		if (data.haveAttribute(attribute)) {
			givenValue = ((AtomFD) data.getValueFor(attribute)).getValue();
		}
		return givenValue;
	}

	/**
	 * True for nine categories compared ignoring case; any other category, including an unknown
	 * one, leaves the node to the recursive child walk.
	 */
	public boolean needsFlexion(String cat) {
		if (!(cat.equalsIgnoreCase("possessive-adjective") || cat.equalsIgnoreCase("det") || cat.equalsIgnoreCase("demonstrative") || cat
				.equalsIgnoreCase("pronoun") || cat.equalsIgnoreCase("verb") || cat.equalsIgnoreCase("noun") || cat.equalsIgnoreCase("adjective") || cat
				.equalsIgnoreCase("numeral") || cat.equalsIgnoreCase("ordinal"))) {
			return false;
		}
		return true;
	}

	/**
	 * False only for the four categories whose word comes wholly from features; any other string
	 * counts as having a lex entry.
	 */
	public boolean hasLexEntry(String cat) {
		boolean lexEntry = true;
		if (cat.equalsIgnoreCase("possessive-adjective") || cat.equalsIgnoreCase("det") || cat.equalsIgnoreCase("demonstrative")
				|| cat.equalsIgnoreCase("pronoun")) {
			lexEntry = false;
		}
		return lexEntry;
	}

	/**
	 * An unrecognised category yields null.
	 */
	public String[] extractCharacteristics(String cat, FD data) {
		String[] characteristics = null;
		if (cat.equalsIgnoreCase("verb")) {
			characteristics = extractCharacteristicsVerbs(data);
		}
		if (cat.equalsIgnoreCase("noun")) {
			characteristics = extractCharacteristicsNouns(data);
		}
		if (cat.equalsIgnoreCase("adjective")) {
			characteristics = extractCharacteristicsAdjectives(data);
		}
		if (cat.equalsIgnoreCase("numeral")) {
			characteristics = extractCharacteristicsNumerals(data);
		}
		if (cat.equalsIgnoreCase("ordinal")) {
			characteristics = extractCharacteristicsOrdinals(data);
		}
		if (cat.equalsIgnoreCase("possessive-adjective")) {
			characteristics = extractCharacteristicsPossessiveAdjectives(data);
		}
		if (cat.equalsIgnoreCase("det")) {
			characteristics = extractCharacteristicsDeterminers(data);
		}
		if (cat.equalsIgnoreCase("demonstrative")) {
			characteristics = extractCharacteristicsDemonstratives(data);
		}
		if (cat.equalsIgnoreCase("pronoun")) {
			characteristics = extractCharacteristicsPronouns(data);
		}
		return characteristics;
	}

	public abstract String[] extractCharacteristicsPronouns(FD data);

	public abstract String[] extractCharacteristicsDeterminers(FD data);

	public abstract String[] extractCharacteristicsPossessiveAdjectives(FD data);

	public abstract String[] extractCharacteristicsDemonstratives(FD data);

	public abstract String[] extractCharacteristicsNouns(FD data);

	public abstract String[] extractCharacteristicsVerbs(FD data);

	public abstract String[] extractCharacteristicsAdjectives(FD data);

	public abstract String[] extractCharacteristicsNumerals(FD data);

	public abstract String[] extractCharacteristicsOrdinals(FD data);

	/**
	 * The four lex-less categories pass only the features to morphUse, and an unrecognised
	 * category returns the word unchanged. A null result is reported on standard output with the
	 * category and features, then returned as is.
	 */
	public String flex(String cat, String word, String[] characteristics) {
		String flexedLex = word;
		if (cat.equalsIgnoreCase("verb")) {
			flexedLex = morphUse.flexVerbs(word, characteristics);
		}
		if (cat.equalsIgnoreCase("noun")) {
			flexedLex = morphUse.flexNouns(word, characteristics);
		}
		if (cat.equalsIgnoreCase("adjective")) {
			flexedLex = morphUse.flexAdjectives(word, characteristics);
		}
		if (cat.equalsIgnoreCase("numeral")) {
			flexedLex = morphUse.flexNumerals(word, characteristics);
		}
		if (cat.equalsIgnoreCase("ordinal")) {
			flexedLex = morphUse.flexOrdinals(word, characteristics);
		}
		if (cat.equalsIgnoreCase("possessive-adjective")) {
			flexedLex = morphUse.flexPossessiveAdjectives(characteristics);
		}
		if (cat.equalsIgnoreCase("det")) {
			flexedLex = morphUse.flexDeterminers(characteristics);
		}
		if (cat.equalsIgnoreCase("demonstrative")) {
			flexedLex = morphUse.flexDemonstratives(characteristics);
		}
		if (cat.equalsIgnoreCase("pronoun")) {
			flexedLex = morphUse.flexPronouns(characteristics);
		}

		if (flexedLex == null) {
			System.out.println("****  Null obtained as a result of flexion!");

			System.out.println("****  Input characteristics where: ");
			System.out.print("****     ");
			System.out.print(cat);
			for (int n = 0; n < characteristics.length; n++) {

				System.out.print(" ");
				System.out.print(characteristics[n]);

			}
			System.out.println("\n****");
			System.out.println("****  Maybe an entry is missing from the corresponding MorphUse resource file.\n ");
			
			return flexedLex;
		}
		
		return flexedLex;
	}

	/**
	 * Skips inflection when "lex" is absent or empty; otherwise strips quotes, inflects, replaces
	 * the node's "lex" through replaceValue and returns the same node reference.
	 */
	public FD flexWithLexicalEntry(String cat, FD data) {
		// " Flex this node, using the specified lex entry "

		// " This entry is the looked-up word "
		String lex = getFDvalue4(data, "lex");

		if (!lex.isEmpty()) {

			// " Character strings are passed between double quotes, we need to remove them "
			String flexedLex = trimQuotes(lex);

			// " Obtain from the Surreal node the specified characteristics "
			String[] characteristics = extractCharacteristics(cat, data);

			// " Apply the flexion "
			flexedLex = flex(cat, flexedLex, characteristics);

			// " Replace the old lex by the new one in the global data structure "
			data.replaceValue("lex", FDFactory.getStringFD(flexedLex));
		}

		return data;
	}

	/**
	 * Passes a null word to flex, since these categories derive their form from features alone,
	 * and adds the result as a new "lex" pair through enrich, whose return value replaces the
	 * node.
	 */
	public FD flexWithNoLexicalEntry(String cat, FD data) {
		// " Some categories don't have a lexical entry, for instance unstressed pronouns "

		// " Obtain from the Surreal node the specified characteristics "
		String[] characteristics = extractCharacteristics(cat, data);

		// " Apply the flexion "
		String flexedLex = flex(cat, null, characteristics);

		// " Adding the new lexical entry to the current node data structure "
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		data = data.enrich("", lexEntry);

		return data;
	}

}
