package nil.generator.surreal;

/**
 * A Linearizer takes an FD and produces a string as output, using the
 * words in the input FD and ordering them linearly according to
 * different criteria. The actual implementation of this is highly
 * dependent on the language in which surface realization is being
 * carried out.
 */
public interface Linearizer {

    /**
     * Injects a FD to produce a string out of its terminal elements.
     * @param data the FD to linearize
     * @return the string produced
     */
    public String linearize(FD data);
}
