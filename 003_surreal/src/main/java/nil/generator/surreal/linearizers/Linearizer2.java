package nil.generator.surreal.linearizers;

import nil.generator.surreal.FD;
import nil.generator.surreal.Linearizer;
import nil.generator.surreal.properties.SurRealProperties;

public class Linearizer2 extends Linearizer1 implements Linearizer{

	/**
	 * Linearises as the previous linearizer does and then applies its own contractions.
	 * @param data
	 * @return
	 */
	@Override
	public String linearize(FD data){
		// The parent has already contracted, capitalised and punctuated the text. The Spanish
		// patterns need blanks on both sides, so "De el" at the start or "de el." at the end is
		// left alone.
		String result = super.linearize(data);
		
		result = introduceContractions(result);
		
		return result;
	}

	
	/**
	 * This method is private, so the parent's linearize never calls it. It runs only once, from
	 * this class's linearize.
	 */
	private String introduceContractions(String uncontractedResult)
	/**
	 * Spanish contractions: "de el" becomes "del" and "a el" becomes "al".
	 * @param uncontractedResult
	 * @return
	 */
	{
		String result = uncontractedResult;
		
		result = result.replace(" de el ", " del ");
		result = result.replace(" a el ", " al ");
		
		return result;
	}
	
	/**
	 * The parent's punctuate passes only the text inside any outer tag pair. The opening mark
	 * therefore lands inside the tag, as in "<s>" + inverted question mark + "qué es?</s>".
	 */
	@Override
	protected String addPunctuationMarks(String sentence, String mood) 
	{
		StringBuffer sentenceWithPunctuationMarks = new StringBuffer();
		if (mood.equalsIgnoreCase("interrogative"))
		{
			sentenceWithPunctuationMarks.append("\u00bf");		// opening question mark
			sentenceWithPunctuationMarks.append(sentence);
			sentenceWithPunctuationMarks.append("?");	
		}
		if (mood.equalsIgnoreCase("exclamative"))
		{
			// Inverted exclamation mark, which opens the sentence just as the inverted question
			// mark does above.
			sentenceWithPunctuationMarks.append("\u00a1");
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


}
