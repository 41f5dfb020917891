/*
 * Base for realizers that turn a Discourse into text through a SurReal instance from the factory,
 * with subclasses supplying realizeClause for a single clause. The constructor reads the
 * configured output language and switches the realizer for any language other than English. For
 * Spanish it also sets the tense field to "presente". realize joins the clause outputs one per
 * line and then turns each "+" into a double quote.
 */
package nil.generator.tap.modules.surfaceRealizers.impl;

import java.util.List;

import nil.generator.surreal.SurReal;
import nil.generator.surreal.SurRealFactory;
import nil.generator.tap.ConfigurationManager;
import nil.generator.tap.SurfaceRealizer;
import nil.generator.tap.types.discourse.Clause;
import nil.generator.tap.types.discourse.Discourse;

public abstract class SurRealSurfaceRealizerImpl implements SurfaceRealizer {
    /**
     * Default tense, replaced by "presente" when Spanish is chosen in the constructor or in
     * switchLanguage.
     */
    String tense = "present";
    String polarity;
    String mood = "indicative";
    SurReal realizer = null;
    
    public SurRealSurfaceRealizerImpl (){
        realizer = SurRealFactory.getRealizer();
        String operatingLanguage = ConfigurationManager.getOutputLanguage();
        System.out.println("Operating language: "+operatingLanguage);
        if (operatingLanguage.equalsIgnoreCase("Spanish")){
            this.tense = "presente";
            System.out.println("Changed tense to 'presente'");
        }
        if (!operatingLanguage.equalsIgnoreCase("English")){
            realizer.switchLanguage(operatingLanguage);
        }
    }
    
    /**
     * Choosing Spanish also changes tense, while other languages leave tense as it was.
     */
    public void switchLanguage (String language){
        this.realizer.switchLanguage(language);
        if (language.equalsIgnoreCase("Spanish")){
            this.tense = "presente";
            System.out.println("Changed tense to 'presente'");
        }
    }
    
    public void switchOnFormatAsFullSentence(){
        realizer.switchOnFormatAsFullSentence();
    }
    
    public void switchOffFormatAsFullSentence(){
        realizer.switchOffFormatAsFullSentence();
    }
    
    /**
     * If getClauses returns null, the discourse is cast to Clause and realized alone, throwing
     * ClassCastException if it is not one. Otherwise each clause is followed by "\n", so the
     * output ends with a newline.
     */
    public String realize (Discourse discourseToRealize){
        List <Clause> messages = discourseToRealize.getClauses();
        String result = "";
        if (messages != null){
            for (Clause mess : messages) {
                result = result + realizeClause(mess) + "\n";
            }
        } else {
            result = realizeClause((Clause)discourseToRealize);
        }
        // Applies to the whole output, so +yes+ becomes "yes".
        result = result.replace("+","\"");
        
        return result;
    }
    public abstract String realizeClause(Clause mess);
}
