/*
 * Hands out one shared SurRealImpl, created on the first call to getRealizer.
 */
package nil.generator.surreal;

public class SurRealFactory {

  private static SurReal multilingualRealizerCopy;

  public static SurReal getRealizer() {
    if (multilingualRealizerCopy == null)
      multilingualRealizerCopy = new SurRealImpl();
    return multilingualRealizerCopy;
  }

}
