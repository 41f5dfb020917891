package nil.generator.surreal;

/**
 * An FDReviser can be used to take an FD and either revise it or
 * simply extract some information from it. This is used by processing
 * units not implemented as unification operations (i.e. not governed
 * by specific unification rules declared in a grammar) for example.
 * FDRevisers can be plugged into SurReal Realizers to complement the
 * general unification process.
 */
public interface FDReviser {

    /**
     * Takes an input FD and produces a revised version of the same FD
     * @param data the FD to revise
     * @return the revised FD
     */
    public FD revise(FD data);
}
