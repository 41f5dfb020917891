package nil.generator.surreal.linearizers;

import java.util.Iterator;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.Linearizer;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.properties.SurRealProperties;

/**
 * The basic linearizer. Follow-on linearizers may start from this one and extend it.
 *
 * It linearises an FD by following its "pattern" entries down to the "lex" leaves, wraps
 * parts that carry a "tag" in XML tags, introduces contractions, optionally capitalises the
 * sentence and finally punctuates it according to its mood or punctuation.
 *
 */
public class Linearizer1 implements Linearizer{

	
	/**
	 * Linearises the given FD into a sentence string.
	 * @return a string representing the sentence in a form that could be a sentence
	 */
	@Override
	public String linearize(FD data){
		
		// Contractions must run before capitalising because String.replace is case-sensitive. "a
		// other dog" becomes "another dog", but once capitalised to "A other dog" it would no
		// longer match.
		String result = linearizeFD(data);
		
		result = introduceContractions(result);
		
		if (SurRealProperties.formatAsFullSentence()) {
			result = capitaliseFirstCharacter(result);
		}
		
		// Punctuation comes last because it splits off an outer tag pair so that the mark lands
		// inside the closing tag.
		result = punctuate(result, data);
		
		
		return result;
	}

	private String linearizeFD(FD data) 
	/*
	 * This method performs a recursive descent linearization of any FD we throw at this,
	 * skipping nodes marked as omitted.
	 */
	{
		String linearisedNode = "";
		boolean shouldBeOmmitted = false;

		
		// A node is omitted only when "ommitted" is an atom equal to "yes", ignoring case. An
		// omitted node yields "" and is not tagged.
		if (data.haveAttribute("ommitted")) {
			FD valueForOmmitted = data.getValueFor("ommitted");
			if (valueForOmmitted.isValue()) {
				String entryForOmmitted = ((AtomFD) valueForOmmitted).getValue();
				shouldBeOmmitted = entryForOmmitted.equalsIgnoreCase("yes");
			}
		}
		
		if (!shouldBeOmmitted) {
			// Only list FDs produce words. Any other FD gives "", although tagging below still
			// runs on it.
			if (data.isList()) {
				// "pattern" takes precedence over "lex". A list with neither yields "" before
				// tagging.
				if (data.haveAttribute("pattern"))
				{
					String pattern = null;
					FD valueForPattern = data.getValueFor("pattern");
					
					/*
					 * The pattern may come as a single value, as a chain of pairs whose
					 * attributes are the pattern elements, or as a list of values. Each
					 * case is turned into a blank separated string of entry labels.
					 */
					

					if (valueForPattern.isValue()) {
						pattern = ((AtomFD) valueForPattern).getValue();
					}
					
					// A chain such as pair a -> pair b -> atom "c" becomes "a b c". Every non-atom
					// link in the chain must be an EntryFD.
					if (valueForPattern.isPair()) {
						EntryFD tot = (EntryFD) valueForPattern;
						pattern = tot.getAttribute();
						valueForPattern = tot.getValue();
						while (!valueForPattern.isValue()){
							tot = (EntryFD) valueForPattern;
							pattern += " "+tot.getAttribute();
							valueForPattern = tot.getValue();
						}
						pattern += " "+((AtomFD) valueForPattern).getValue();
					}
						
					// After the pair branch, valueForPattern holds the final atom, so this branch
					// runs only for a list given directly. Its elements must all be atoms. The
					// leading blank is dropped by the tokenizer.
					if (valueForPattern.isList()){
						pattern = "";
						TableFD ent = (TableFD) valueForPattern;
						Iterator i = ent.iterator();

						while (i.hasNext()) {
							AtomFD nextStringEntry = (AtomFD) i.next();
							pattern += " "+nextStringEntry.getValue();
						}
					}
					
					// Each token names an attribute of this same FD, and its value is linearised
					// recursively. A label that appears twice is rendered twice.
					StringTokenizer st = new StringTokenizer(pattern, " ");
					String entryLabel = null;
					while (st.hasMoreTokens()) {
						entryLabel = st.nextToken();
						FD valueForEntry = data.getValueFor(entryLabel);
						String linearisedFragment = linearizeFD(valueForEntry);
						String interveningBlankSpace = " ";
						// Commas and "'s" attach to the previous word, so "dog" followed by "'s"
						// gives "dog's", not "dog 's".
						if (needsNoSpace(linearisedFragment)) {
							interveningBlankSpace = "";
						}
						// Empty fragments from omitted or wordless nodes add nothing, so no double
						// blanks appear.
						if (!linearisedFragment.equalsIgnoreCase("")) {
							linearisedNode += interveningBlankSpace
									+ linearisedFragment;
						}
					}
				} else if (data.haveAttribute("lex")) {
					AtomFD lexValue = (AtomFD) data.getValueFor("lex");
					// Surrounding quotes on the lex value are removed first.
					linearisedNode = trimQuotes(lexValue.getValue());
				}
			}
			
			// Tagging wraps only this node's text, so tagged children inside tagged parents
			// produce nested tags.
			linearisedNode = considerExtraTagging(linearisedNode, data);
		}

		// Removes the blank that was put before the first fragment.
		linearisedNode = linearisedNode.trim();

		return linearisedNode;
	}
	

	/**
	 * When "punctuation" holds an atom, it is read after "mood" and overrides it completely. For
	 * example, mood "interrogative" with punctuation "indicative" gives a full stop.
	 */
	protected String punctuate(String linearisedContent, FD data) {
		/*
		 * In order to punctuate we need to decide whether something should be interrogative, 
		 * exclamative and etc.
		 */
		StringBuffer punctuatedSentence = new StringBuffer();
		String tail = "";
		int startingPointOfTail = linearisedContent.length();
		
		boolean done = false;
		boolean specialPunctuation = false;
		boolean interrogative = false;
		boolean exclamative = false;
		
		if (!done && data.haveAttribute("mood")) {
			FD valueForMood = data.getValueFor("mood");
			
			if (valueForMood.isValue()) {
				String entryForMood = ((AtomFD) valueForMood).getValue();
				// Only an "interrogative" mood changes the mark. Every other mood falls through to
				// indicative.
				specialPunctuation = entryForMood.equalsIgnoreCase("interrogative");
				interrogative = entryForMood.equalsIgnoreCase("interrogative");
				
			}
		}
		
		if (!done && data.haveAttribute("punctuation")) {
			FD valueForPunctuation = data.getValueFor("punctuation");
			
			if (valueForPunctuation.isValue()) {
				String entryForPunctuation = ((AtomFD) valueForPunctuation).getValue();
				specialPunctuation = (entryForPunctuation.equalsIgnoreCase("interrogative") ||
					entryForPunctuation.equalsIgnoreCase("exclamative"));
				
				interrogative = entryForPunctuation.equalsIgnoreCase("interrogative");
				exclamative = entryForPunctuation.equalsIgnoreCase("exclamative");
				
			}
		}
		
		int actualStartingPointOfSentence = 0;
		
		// When the whole text is wrapped in a tag pair, the mark goes before the closing tag. For
		// "<s>is it</s>", the start is 3, the last "<" is at 8, the inner text is "is it", and the
		// tail is "</s>". Without tags, the whole string is punctuated and the tail stays "".
		if (linearisedContent.startsWith("<") && linearisedContent.endsWith(">")) {
			actualStartingPointOfSentence = linearisedContent.indexOf(">")+1;
			punctuatedSentence.append( linearisedContent.substring(0, actualStartingPointOfSentence));
			startingPointOfTail = linearisedContent.indexOf("<");
			
			
			
			// Move on to the last "<", which starts the closing tag.
			while (linearisedContent.indexOf("<", startingPointOfTail+1) > 0) {
				startingPointOfTail = linearisedContent.indexOf("<", startingPointOfTail+1);
				System.out.println("Looking for next close tag");
			}
			tail = linearisedContent.substring(startingPointOfTail, linearisedContent.length());
		}




		if (!done && specialPunctuation && interrogative) {
			punctuatedSentence.append(addPunctuationMarks( linearisedContent.substring(actualStartingPointOfSentence,startingPointOfTail),"interrogative"));
			
			done = true;
		}
			
		if (!done && specialPunctuation && exclamative) {
			punctuatedSentence.append(addPunctuationMarks(linearisedContent.substring(actualStartingPointOfSentence,startingPointOfTail),"exclamative"));
			
			done = true;
		}
			
		// Anything that is neither interrogative nor exclamative is treated as indicative.
		if (!done) {
			punctuatedSentence.append(addPunctuationMarks(linearisedContent.substring(actualStartingPointOfSentence, startingPointOfTail),"indicative"));
		}
		punctuatedSentence.append(tail);
			
		
		return punctuatedSentence.toString();
	}

	/**
	 * Indicative adds a full stop only when formatting as a full sentence. Any other mood name
	 * returns "", but punctuate passes only these three.
	 */
	protected String addPunctuationMarks(String sentence, String mood) 
	{
		StringBuffer sentenceWithPunctuationMarks = new StringBuffer();
		if (mood.equalsIgnoreCase("interrogative"))
		{
			sentenceWithPunctuationMarks.append(sentence);
			sentenceWithPunctuationMarks.append("?");
		}
		if (mood.equalsIgnoreCase("exclamative"))
		{
			sentenceWithPunctuationMarks.append(sentence);
			sentenceWithPunctuationMarks.append("!");
		}
		if (mood.equalsIgnoreCase("indicative"))
		{
			sentenceWithPunctuationMarks.append(sentence);
			if (SurRealProperties.formatAsFullSentence()) {
				sentenceWithPunctuationMarks.append(".");
			}
		}
		
		return sentenceWithPunctuationMarks.toString();
	}

	/**
	 * With tag "np", "the dog" becomes "<np>the dog</np>". Empty text still gets the tags. A tag
	 * value that is not an atom is ignored.
	 */
	private String considerExtraTagging(String linearisedFD, FD data) 
	/**
	 * This method is the "before last stop" in the process of linearisation. It wraps
	 * the linearised FD in XML tags when the FD carries a "tag" value.
	 * 
	 * @param linearisedFD
	 * @param data
	 * @return
	 */
	{
		if (data.haveAttribute("tag")) {
			FD valueForTag = data.getValueFor("tag");
			
			if (valueForTag.isValue()) {
				String entryForTag = ((AtomFD) valueForTag).getValue();
				
				StringBuffer taggedVersion = new StringBuffer();
				taggedVersion.append("<");
				taggedVersion.append(entryForTag);
				taggedVersion.append(">");
				taggedVersion.append(linearisedFD.trim());
				taggedVersion.append("</");
				taggedVersion.append(entryForTag);
				taggedVersion.append(">");
				
				linearisedFD = taggedVersion.toString();
			}
		}
		return linearisedFD;
	}

	/**
	 * Skips only the first leading tag before uppercasing. An empty string, or one that is only
	 * that tag, is returned unchanged.
	 */
	public static String capitaliseFirstCharacter(String linearisedNode) {
		int actualStartingPointOfSentence = 0;
		
		StringBuffer capitalisedResult = new StringBuffer();
		
		if (linearisedNode.startsWith("<")) {
			actualStartingPointOfSentence = linearisedNode.indexOf(">")+1;
			capitalisedResult.append( linearisedNode.substring(0, actualStartingPointOfSentence));
		}
		
		if (actualStartingPointOfSentence >= linearisedNode.length()) {
			return linearisedNode; // nothing to capitalise
		}
		
		capitalisedResult.append(Character.toUpperCase(linearisedNode.charAt(actualStartingPointOfSentence)));
		capitalisedResult.append(linearisedNode.substring(actualStartingPointOfSentence+1));

		return capitalisedResult.toString();
	}

	/**
	 * Strips the first and last characters when the value starts with a quote, so "\"dog\""
	 * becomes "dog".
	 */
	private String trimQuotes(String linearisedNode){
		if (linearisedNode.startsWith("\"")) {
			linearisedNode = linearisedNode.substring(1, linearisedNode.length() - 1);
		}
		return linearisedNode;
	}

	private boolean needsNoSpace(String fragment) 
	/**
	 * Detects fragments that must not be preceded by a blank space.
	 * 
	 * @param fragment
	 * @return true if the fragment starts with a comma or is an apostrophe S.
	 * 
	 */
	{
		boolean result = false;
		
		if (fragment.startsWith(",") || fragment.equalsIgnoreCase("'s")){
			result = true;
		}
		
		return result;
	}

	/**
	 * This method is private, so Linearizer2's method of the same name does not replace it and
	 * both run there. The match needs a trailing blank, so a sentence-final "a other" stays as it
	 * is.
	 */
	private String introduceContractions(String uncontractedResult) 
	/**
	 * Replaces word sequences that should be contracted in the final string.
	 * @param uncontractedResult
	 * @return
	 */
	{
		String result = uncontractedResult;
		
		result = result.replace("a other ", "another ");
		
		return result;
	}

	
}
