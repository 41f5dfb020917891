package nil.morphology.analysis;

import java.util.List;

/**
 * Morphological lookup of a form. With a tag, one analysis is returned; without one, all analyses
 * are returned, each array led by its tag.
 */
public interface Analyser {

	/**
	 * If there is an expected tag (i.e. Part of speech), this method will send
	 * the analysis according to the specific tag.
	 * @param form
	 * @param tag
	 */
	public String[] getAnalysis(String form, String tag);
	
	/**
	 * Analysis of a form when there is no expected tag (i.e. PoS).
	 * @param form
	 * @return a list where every item is a string array.
	 * 		   Every array has its first element as the tag, and 
	 * 		   the following items form the actual morphological analysis
	 * 		   according to the PoS. If there are several possible 
	 * 		   analysis, then this method returns several string arrays in the
	 * 		   List.
	 */
	public List<String[]> getAnalysis(String form);
	
}
