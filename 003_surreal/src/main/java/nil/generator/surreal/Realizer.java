/*
 * Contract for turning an FD, or its text form, into a string, plus queries on configuration and
 * timings.
 */
package nil.generator.surreal;

public interface Realizer {

    public String realize(String functionalDescription);

    public String realize(FD data);

    public FD getFullFD4LastInputRealised();

    public void setConfiguration(String configuration);

    public String getConfiguration();

    public String getStatistics();
}
