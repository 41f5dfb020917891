/*
 * Routes every Realizer call to the per-language realizer selected by the language field, which
 * starts as English. The English realizer is fetched from RealizerFactory when the instance is
 * built, and each other one is fetched the first time switchLanguage selects it. These realizers
 * come from the factory's static caches, so their timing statistics and stored FDs are shared with
 * any other user of that factory. The full-sentence switches only set a global flag in
 * SurRealProperties.
 */
package nil.generator.surreal;

import nil.generator.surreal.properties.SurRealProperties;

public class SurRealImpl implements SurReal {

  private final String English = "English";
  private final String Spanish = "Spanish";
  private final String Portuguese = "Portuguese";
  private final String French = "French";

  /**
   * Holds the name as the caller passed it; every comparison uses equalsIgnoreCase, so any letter
   * case selects the same realizer.
   */
  private String language;

  private Realizer EnglishRealizerCopy;
  private Realizer SpanishRealizerCopy;
  private Realizer PortugueseRealizerCopy;
  private Realizer FrenchRealizerCopy;

  /**
   * Package-private, so code outside this package obtains instances only through SurRealFactory.
   */
  SurRealImpl() {
    this.language = English;
    this.EnglishRealizerCopy = RealizerFactory.getEnglishRealizer();
  }

  public void switchLanguage(String lang) {

    // A null lang throws NullPointerException here, since equalsIgnoreCase is called on it.
    if (!lang.equalsIgnoreCase(English) &&
        !lang.equalsIgnoreCase(Spanish) &&
        !lang.equalsIgnoreCase(Portuguese) &&
        !lang.equalsIgnoreCase(French)) {
        System.out.println("Language not currently available.");
        System.out.println("Please contact maintainer@contact.example");
        System.out.println("if you would be interested in a surface realizer for that language.");
    } else if (!lang.equalsIgnoreCase(this.language)) {
      // English is not handled below because the constructor already set it; a realizer the
      // factory failed to build stays null and is requested again on a later switch to that
      // language from another one.
      this.language = lang;
      // realizers for other languages are created the first time the system switches to them
      if (lang.equalsIgnoreCase(Spanish) && this.SpanishRealizerCopy==null)
        this.SpanishRealizerCopy = RealizerFactory.getSpanishRealizer();
      if (lang.equalsIgnoreCase(Portuguese) && this.PortugueseRealizerCopy==null)
         this.PortugueseRealizerCopy = RealizerFactory.getPortugueseRealizer();
      if (lang.equalsIgnoreCase(French) && this.FrenchRealizerCopy==null)
        this.FrenchRealizerCopy = RealizerFactory.getFrenchRealizer();
    }
  }

  /**
   * The flag lives in SurRealProperties, so it affects every realizer, not only this instance's
   * current one.
   */
  public void switchOnFormatAsFullSentence() {
    SurRealProperties.setFormatAsFullSentence(true);
  }

  public void switchOffFormatAsFullSentence() {
    SurRealProperties.setFormatAsFullSentence(false);
  }

  /**
   * Exactly one branch matches, because language only ever holds one of the four names; the ifs
   * are independent and all are tested.
   */
  public String realize(String functionalDescription) {
    String output = "";
    if (this.language.equalsIgnoreCase(English))
      output = this.EnglishRealizerCopy.realize(functionalDescription);
    if (this.language.equalsIgnoreCase(Spanish))
      output = this.SpanishRealizerCopy.realize(functionalDescription);
    if (this.language.equalsIgnoreCase(Portuguese))
      output = this.PortugueseRealizerCopy.realize(functionalDescription);
    if (this.language.equalsIgnoreCase(French))
      output = this.FrenchRealizerCopy.realize(functionalDescription);
    return output;
  }

  public String realize(FD data) {
    String output = "";
    if (this.language.equalsIgnoreCase(English))
      output = this.EnglishRealizerCopy.realize(data);
    if (this.language.equalsIgnoreCase(Spanish))
      output = this.SpanishRealizerCopy.realize(data);
    if (this.language.equalsIgnoreCase(Portuguese))
      output = this.PortugueseRealizerCopy.realize(data);
    if (this.language.equalsIgnoreCase(French))
      output = this.FrenchRealizerCopy.realize(data);
    return output;
  }

  /**
   * Returns the stored FD of the current language's realizer, so after a switch it reflects the
   * last input that language realized, not the last overall.
   */
  public FD getFullFD4LastInputRealised() {
    FD output = null;
    if (this.language.equalsIgnoreCase(English))
      output = this.EnglishRealizerCopy.getFullFD4LastInputRealised();
    if (this.language.equalsIgnoreCase(Spanish))
      output = this.SpanishRealizerCopy.getFullFD4LastInputRealised();
    if (this.language.equalsIgnoreCase(Portuguese))
      output = this.PortugueseRealizerCopy.getFullFD4LastInputRealised();
    if (this.language.equalsIgnoreCase(French))
      output = this.FrenchRealizerCopy.getFullFD4LastInputRealised();
    return output;
  }


  public void setConfiguration(String config) {
    // the configuration of each language realizer is set when it is built
  }


  /**
   * Returns the summary RealizerFactory stored when it built the current language's realizer.
   */
  public String getConfiguration() {
    String output = "";
    if (this.language.equalsIgnoreCase(English))
      output = this.EnglishRealizerCopy.getConfiguration();
    if (this.language.equalsIgnoreCase(Spanish))
      output = this.SpanishRealizerCopy.getConfiguration();
    if (this.language.equalsIgnoreCase(Portuguese))
      output = this.PortugueseRealizerCopy.getConfiguration();
    if (this.language.equalsIgnoreCase(French))
      output = this.FrenchRealizerCopy.getConfiguration();
    return output;
  }


  /**
   * Statistics belong to the current language's realizer and accumulate across every user that
   * shares it.
   */
  public String getStatistics() {
    String output = "";
    if (this.language.equalsIgnoreCase(English))
      output = this.EnglishRealizerCopy.getStatistics();
    if (this.language.equalsIgnoreCase(Spanish))
      output = this.SpanishRealizerCopy.getStatistics();
    if (this.language.equalsIgnoreCase(Portuguese))
      output = this.PortugueseRealizerCopy.getStatistics();
    if (this.language.equalsIgnoreCase(French))
      output = this.FrenchRealizerCopy.getStatistics();
    return output;
  }
}
