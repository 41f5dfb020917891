/*
 * Turns the grammatical attributes of a feature structure into an English word form by handing
 * them to a MorphUseEnglish instance and writing the result back as the "lex" attribute. Verbs and
 * nouns rewrite an existing lex in place with replaceValue. Numerals, ordinals, determiners,
 * demonstratives, possessives and pronouns build a new lex pair and attach it with enrich, whose
 * result replaces data. Each flex method reads its attributes with getFDvalue4, packs them into a
 * positional String array and calls the matching morphUse method with it, while adjectives pass
 * through unchanged.
 */
package nil.generator.surreal.morphologies.old;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.morphology.MorphUseEnglish;

/**
 * Supplies flex methods backed by the one morphUse instance created with each object; its
 * setListOfIrregulars ignores both file names.
 */
public class MorphologyEnglish2 extends MorphologyEnglish1 {

	//declare object for doing the morpho use
	MorphUseEnglish morphUse = new MorphUseEnglish();
		
	//********************************************************************************************************
	
	public MorphologyEnglish2(){
		
	}
	
	//********************************************************************************************************

	public void setListOfIrregulars(String fileName1, String fileName2){
		//nothing is done here...
	}
	
	//********************************************************************************************************
	
	public FD flexVerbs(FD data){				
		// When lex is empty nothing is changed and data is returned exactly as given.
		String lex=getFDvalue4(data,"lex");
		if(!lex.isEmpty()) {
			lex=trimQuotes(lex);
			
			String givenNumber=getFDvalue4(data,"number");
			String givenTense=getFDvalue4(data,"tense");
			String givenPerson=getFDvalue4(data,"person");
			
			// Values travel by position, not by name, so index 0 must stay number, 1 tense and 2
			// person for the call below.
			String[] characteristics=new String[3];
			characteristics[0]=givenNumber;
			characteristics[1]=givenTense;
			characteristics[2]=givenPerson;
			
			lex=morphUse.flexVerbs(lex, characteristics);

			// replaceValue changes data itself, so the reference returned is the same object the
			// caller passed in.
			data.replaceValue("lex",FDFactory.getStringFD(lex));
		}
			
		return data;
	}

	//********************************************************************************************************

	public FD flexNouns(FD data){		
		String lex=getFDvalue4(data,"lex");
		if(!lex.isEmpty()) {
			lex=trimQuotes(lex);
			
			String givenNumber=getFDvalue4(data,"number");
			
			// Nouns pass a single slot holding number.
			String[] characteristics=new String[1];
			characteristics[0]=givenNumber;
			
			lex=morphUse.flexNouns(lex, characteristics);
			
			data.replaceValue("lex",FDFactory.getStringFD(lex));
		}		
			
		return data;
	}

	//********************************************************************************************************

	public FD flexAdjectives(FD data){
		//English doesn't need to flex adjectives in phrases...
		FD flexed=data;
		// No attribute is read; the same object comes back.
		return flexed;
	}
	
	//********************************************************************************************************

	public FD flexNumerals(FD data){
		String givenQuantity=getFDvalue4(data,"quantity");
		
		//if it's none, do not enrich...
		if(!givenQuantity.equalsIgnoreCase("none")){
			// Any quantity other than "none", in any letter case, becomes the lex verbatim:
			// quantity "12" adds the pair lex="12", while "None" or "NONE" adds nothing.
			GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(givenQuantity));
			
			// enrich returns an FD and data is rebound to it, so callers must use the returned
			// value rather than their own reference.
			data = data.enrich("", lexEntry);
		}
	
		return data;
	}
	
	//********************************************************************************************************

	public FD flexOrdinals(FD data){		
		String givenOrdinal=getFDvalue4(data,"ordinal");

		//if it's none, do not enrich...
		if(!givenOrdinal.equalsIgnoreCase("none")){
			// Same rule as numerals: the ordinal value itself is the lex unless it equals "none"
			// ignoring case.
			GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(givenOrdinal));
			
			data = data.enrich("", lexEntry);
		}
	
		return data;
	}
	//********************************************************************************************************

	public FD flexDeterminers(FD data){
			
		String givenDefinite=getFDvalue4(data,"definite");
		String givenNumber=getFDvalue4(data,"number");
		
		// Slot 0 is definite and slot 1 is number; there is no "none" test here, so a lex pair is
		// attached on every call from whatever morphUse returns.
		String[] characteristics=new String[2];
		characteristics[0]=givenDefinite;
		characteristics[1]=givenNumber;
		
		String flexedLex = morphUse.flexDeterminers(characteristics);
			
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		
		data = data.enrich("", lexEntry);
		
		return data;
	}
	
	//********************************************************************************************************

	public FD flexDemonstratives(FD data){
			
		String givenDemonstrative=getFDvalue4(data,"demonstrative");
		String givenNumber=getFDvalue4(data,"number");
		
		// Demonstrative comes first here, then number.
		String[] characteristics=new String[2];
		characteristics[0]=givenDemonstrative;
		characteristics[1]=givenNumber;
		
		String flexedLex = morphUse.flexDemonstratives(characteristics);
			
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		
		data = data.enrich("", lexEntry);
		
		return data;
	}

	//********************************************************************************************************

	public FD flexPossessiveAdjectives(FD data){
			
		String givenNumber=getFDvalue4(data,"number");
		String givenGender=getFDvalue4(data,"gender");
		String givenPerson=getFDvalue4(data,"person");
		
		// Slot order is number, gender, person.
		String[] characteristics=new String[3];
		characteristics[0]=givenNumber;
		characteristics[1]=givenGender;		
		characteristics[2]=givenPerson;
		
		String flexedLex = morphUse.flexPossessiveAdjectives(characteristics);
			
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		
		data = data.enrich("", lexEntry);
		
		return data;
	}
	
	//********************************************************************************************************
	
	public FD flexPronouns(FD data){
			
		String givenPronounType=getFDvalue4(data,"type-of-pronoun");
		String givenNumber=getFDvalue4(data,"number");
		String givenGender=getFDvalue4(data,"gender");
		String givenPerson=getFDvalue4(data,"person");
		String givenCase=getFDvalue4(data,"case");
		String givenDemonstrative=getFDvalue4(data,"demonstrative");
		
		// Six slots in fixed order: type-of-pronoun, number, gender, person, case, demonstrative;
		// all six are read on every call.
		String[] characteristics=new String[6];
		characteristics[0]=givenPronounType;
		characteristics[1]=givenNumber;		
		characteristics[2]=givenGender;		
		characteristics[3]=givenPerson;		
		characteristics[4]=givenCase;
		characteristics[5]=givenDemonstrative;
		
		String flexedLex = morphUse.flexPronouns(characteristics);
			
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		
		data = data.enrich("", lexEntry);
		
		return data;
	}
	
}
