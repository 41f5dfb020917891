package nil.generator.surreal;

/**
 * A realizer that moves among per-language realizers behind one entry point.
 */
public interface SurReal extends Realizer {

  /**
   * Switches the system to the desired language. An unsupported language
   * is reported on standard output and leaves the current language unchanged.
   * The system starts in English.
   *
   * @param lang the language to switch to
   */
  public void switchLanguage(String lang) ;

  /**
   * Realizations come out as full sentences: capitalised, with final punctuation.
   */
  public void switchOnFormatAsFullSentence() ;

  /**
   * Realizations come out as they are linearised, with no capital or full stop added.
   */
  public void switchOffFormatAsFullSentence() ;
}
