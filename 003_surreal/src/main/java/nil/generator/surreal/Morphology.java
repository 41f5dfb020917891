package nil.generator.surreal;

/**
 * Takes an FD and performs morphological operations on its terminal elements.
 * This is used to take a sequence of FDs containing descriptions of base words
 * and morphological tabs and combine them all into the actual correct word
 * forms.
 */
public interface Morphology {

    /**
     * Injects an FD to produce the morphologically adjusted version of the same.
     * @param data the FD to inflect
     * @return An FD that is the morphologically adjusted version of the same.
     */
	public FD doMorphology(FD data);

}
