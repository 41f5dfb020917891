package nil.generator.surreal;

/**
 * Any SurRealUnifier has to be able to unify two FDs, input and grammar.
 */
public interface Unifier {
	/**
	 * Unifies inputData against the grammar that was passed to setGrammar.
	 */
	public FD unify(FD inputData);

	public void setGrammar(FD grammar);
}
