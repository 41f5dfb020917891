/*
 * Maps the attributes of a feature structure to a Spanish word form through a MorphUseSpanish2
 * instance and stores the result as "lex". Each flex method tests each attribute with
 * haveAttribute, reads present ones as AtomFD values and leaves absent ones as empty strings, then
 * passes them to morphUse in a fixed positional array. Verbs, nouns and adjectives transform an
 * existing lex and write it back with replaceValue. Numerals, ordinals, determiners,
 * demonstratives, possessives and pronouns produce a word from features alone and attach it with
 * enrich. The two setters only forward a file name to the same morphUse that every flex call uses.
 */
package nil.generator.surreal.morphologies.old;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.morphology.old.MorphUseSpanish2;

/**
 * morphUse is a per-instance field, so file names forwarded to one object's morphUse are not seen
 * by another object's.
 */
public class MorphologySpanish2 extends MorphologySpanish1 {

	//declare object for doing the morpho use
	MorphUseSpanish2 morphUse = new MorphUseSpanish2();
		
	//********************************************************************************************************
	
	public MorphologySpanish2(){
		
	}
	
	//********************************************************************************************************

	public void setListOfIrregulars(String fileName){
		// Forwards the file name unchanged; this object keeps no copy of it.
		morphUse.setListOfIrregulars(fileName);
	}
	
	public void setListOfNounFlexions(String fileName) {
		// Forwards the file name unchanged to the same morphUse.
		morphUse.setListOfNounFlexions(fileName);
	}
	
	//********************************************************************************************************
	
	public FD flexVerbs(FD data){		
		// Stays null unless lex is present, so a verb FD without lex makes this method return null
		// rather than data.
		FD flexed=null;
		
		String givenNumber="";
		String givenTense="";
		String givenPerson="";
		String givenExistential="";
		
		if(data.haveAttribute("lex")){
			
			// The cast means lex, and each attribute read below, must hold an AtomFD; any other FD
			// kind throws ClassCastException.
			String flexedLex = ((AtomFD)data.getValueFor("lex")).getValue();
			flexedLex=trimQuotes(flexedLex);
			
			
			//the next attributes vary, so just flex if and only if they are present in the FD given in
			if(data.haveAttribute("number")){
				givenNumber=((AtomFD)data.getValueFor("number")).getValue();				
			}
			if(data.haveAttribute("tense")){
				givenTense=((AtomFD)data.getValueFor("tense")).getValue();				
			}
			if(data.haveAttribute("person")){
				givenPerson=((AtomFD)data.getValueFor("person")).getValue();				
			}
			if(data.haveAttribute("existential")){
				givenExistential=((AtomFD)data.getValueFor("existential")).getValue();				
			}
			
			// Slots are 0 number, 1 tense, 2 person, 3 existential; a missing attribute stays "",
			// so an FD with only lex and tense sends {"", tense, "", ""}.
			String[] characteristics=new String[4];
			characteristics[0]=givenNumber;
			characteristics[1]=givenTense;
			characteristics[2]=givenPerson;
			characteristics[3]=givenExistential;
			
			flexedLex=morphUse.flexVerbs(flexedLex, characteristics);
			
			// Written in place, so the returned data is the caller's own object.
			data.replaceValue("lex",FDFactory.getStringFD(flexedLex));
			
			flexed=data;
		}		
		return flexed;
	}

	//********************************************************************************************************

	public FD flexNouns(FD data){
		FD flexed=null;

		String givenProper="";
		String givenNumber="";
		String givenGender="";
		
		// "algo" is the fallback: with no lex attribute, initialLex keeps it and that string is
		// what morphUse.flexNouns receives.
		String flexedLex="algo";
		String initialLex="algo";
		String stemmedLex="algo";
		
		if(data.haveAttribute("proper")){
			givenProper=((AtomFD)data.getValueFor("proper")).getValue();				
		}
		if(data.haveAttribute("number")){
			givenNumber=((AtomFD)data.getValueFor("number")).getValue();				
		}
		if(data.haveAttribute("gender")){
			givenGender=((AtomFD)data.getValueFor("gender")).getValue();				
		}
		if(data.haveAttribute("lex")){
			// The raw lex is passed on without trimQuotes, unlike in flexVerbs.
			initialLex = ((AtomFD)data.getValueFor("lex")).getValue();
			stemmedLex = stem(initialLex);
		}
		
		// Slots are 0 proper, 1 number, 2 gender.
		String[] characteristics=new String[3];
		characteristics[0]=givenProper;
		characteristics[1]=givenNumber;		
		characteristics[2]=givenGender;
		
		flexedLex=morphUse.flexNouns(initialLex, characteristics);
		
		// This step runs whether or not lex was present, so unlike flexVerbs this method never
		// returns null.
		data.replaceValue("lex",FDFactory.getStringFD(flexedLex));
		
		flexed=data;
		
		return flexed;
	}

	//********************************************************************************************************

	public FD flexAdjectives(FD data){
		FD flexed=null;
		
		String givenNumber="";
		String givenGender="";

		String flexedLex="algo";
		String initialLex="algo";
		String stemmedLex="algo";

		if(data.haveAttribute("number")){
			givenNumber=((AtomFD)data.getValueFor("number")).getValue();				
		}
		if(data.haveAttribute("gender")){
			givenGender=((AtomFD)data.getValueFor("gender")).getValue();				
		}
		if(data.haveAttribute("lex")){
			// Same lex handling as nouns, with "algo" sent when lex is absent.
			initialLex = ((AtomFD)data.getValueFor("lex")).getValue();
			stemmedLex = stem(initialLex);
		}
		
		// Adjectives send two slots, number then gender.
		String[] characteristics=new String[2];
		characteristics[0]=givenNumber;
		characteristics[1]=givenGender;
		
		flexedLex=morphUse.flexAdjectives(initialLex, characteristics);
		
		data.replaceValue("lex",FDFactory.getStringFD(flexedLex));
		
		flexed=data;
		
		return flexed;
	}
	//********************************************************************************************************

	public FD flexNumerals(FD data){
		FD flexed=null;

		String givenQuantity="";
		String givenNumber="";
		String givenGender="";
		
		String flexedLex="algo";
		
		if(data.haveAttribute("quantity")){
			// If quantity is absent, morphUse.flexNumerals receives ""; unlike the English version
			// there is no "none" test, so a lex pair is attached on every call.
			givenQuantity=((AtomFD)data.getValueFor("quantity")).getValue();				
		}
		if(data.haveAttribute("number")){
			givenNumber=((AtomFD)data.getValueFor("number")).getValue();				
		}
		if(data.haveAttribute("gender")){
			givenGender=((AtomFD)data.getValueFor("gender")).getValue();				
		}
		
		String[] characteristics=new String[2];
		characteristics[0]=givenNumber;
		characteristics[1]=givenGender;
		
		// The quantity is the word argument, while number and gender travel in the array.
		flexedLex=morphUse.flexNumerals(givenQuantity,characteristics);
			
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		
		// enrich yields a reference that replaces data; flexed is only an alias of it.
		data = data.enrich("", lexEntry);
		
		flexed=data;
		
		return flexed;
		
	}
	
	//********************************************************************************************************

	public FD flexOrdinals(FD data){
		FD flexed=null;
		
		String givenOrdinal="";
		String givenNumber="";
		String givenGender="";
		
		String flexedLex="algo";
		
		if(data.haveAttribute("ordinal")){
			givenOrdinal=((AtomFD)data.getValueFor("ordinal")).getValue();				
		}
		if(data.haveAttribute("number")){
			givenNumber=((AtomFD)data.getValueFor("number")).getValue();				
		}
		if(data.haveAttribute("gender")){
			givenGender=((AtomFD)data.getValueFor("gender")).getValue();				
		}
		
		String[] characteristics=new String[2];
		characteristics[0]=givenNumber;
		characteristics[1]=givenGender;
		
		// Ordinals follow the numeral pattern: the ordinal is the word argument and number, gender
		// are the slots.
		flexedLex=morphUse.flexOrdinals(givenOrdinal, characteristics);
		
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		
		data = data.enrich("", lexEntry);
		
		flexed=data;

		return flexed;
		
	}
	
	
	//********************************************************************************************************

	public FD flexDeterminers(FD data){
		FD flexed=null;
		
		String givenDefinite="";
		String givenNumber="";
		String givenGender="";
		
		String flexedLex="algo";
		
		if(data.haveAttribute("definite")){
			givenDefinite=((AtomFD)data.getValueFor("definite")).getValue();				
		}
		if(data.haveAttribute("number")){
			givenNumber=((AtomFD)data.getValueFor("number")).getValue();				
		}
		if(data.haveAttribute("gender")){
			givenGender=((AtomFD)data.getValueFor("gender")).getValue();				
		}
		
		// Slots are definite, number, gender; gender is a slot the English determiner array lacks.
		String[] characteristics=new String[3];
		characteristics[0]=givenDefinite;
		characteristics[1]=givenNumber;
		characteristics[2]=givenGender;
		
		flexedLex=morphUse.flexDeterminers(characteristics);
			
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		
		data = data.enrich("", lexEntry);
		
		flexed=data;
		
		return flexed;
	}
	
	//********************************************************************************************************

	public FD flexDemonstratives(FD data){
		FD flexed=null;
		
		String givenDemonstrative="";
		String givenNumber="";
		String givenGender="";
		
		String flexedLex="algo";
		
		if(data.haveAttribute("number")){
			givenNumber=((AtomFD)data.getValueFor("number")).getValue();				
		}
		if(data.haveAttribute("gender")){
			givenGender=((AtomFD)data.getValueFor("gender")).getValue();				
		}
		if(data.haveAttribute("demonstrative")){
			givenDemonstrative=((AtomFD)data.getValueFor("demonstrative")).getValue();				
		}
		
		
		// Order here is number, gender, demonstrative, with the demonstrative last, unlike the
		// English version where it leads.
		String[] characteristics=new String[3];
		characteristics[0]=givenNumber;
		characteristics[1]=givenGender;
		characteristics[2]=givenDemonstrative;
		
		flexedLex=morphUse.flexDemonstratives(characteristics);
			
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		
		data = data.enrich("", lexEntry);
		
		flexed=data;
		
		return flexed;
	}

	//********************************************************************************************************

	public FD flexPossessiveAdjectives(FD data){
		FD flexed=null;
		
		String givenNumber="";
		String givenGender="";
		String givenPerson="";
		
		String flexedLex="algo";
		
		if(data.haveAttribute("number")){
			givenNumber=((AtomFD)data.getValueFor("number")).getValue();				
		}
		if(data.haveAttribute("gender")){
			givenGender=((AtomFD)data.getValueFor("gender")).getValue();				
		}
		if(data.haveAttribute("person")){
			givenPerson=((AtomFD)data.getValueFor("person")).getValue();				
		}
		
		// Slot order is number, gender, person.
		String[] characteristics=new String[3];
		characteristics[0]=givenNumber;
		characteristics[1]=givenGender;
		characteristics[2]=givenPerson;
		
		flexedLex=morphUse.flexPossessiveAdjectives(characteristics);
			
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		
		data = data.enrich("", lexEntry);
		
		flexed=data;
		
		return flexed;
	}
	
	//********************************************************************************************************
	
	public FD flexPronouns(FD data){
		FD flexed=null;
		
		String givenPronounType="";
		String givenNumber="";
		String givenGender="";
		String givenPerson="";
		String givenCase="";
		String givenDemonstrative="";
		
		String flexedLex="algo";
		
		// Each of the six attributes is optional and falls back to "" when absent.
		if(data.haveAttribute("type-of-pronoun")){
			givenPronounType=((AtomFD)data.getValueFor("type-of-pronoun")).getValue();				
		}
		if(data.haveAttribute("number")){
			givenNumber=((AtomFD)data.getValueFor("number")).getValue();				
		}
		if(data.haveAttribute("gender")){
			givenGender=((AtomFD)data.getValueFor("gender")).getValue();				
		}
		if(data.haveAttribute("person")){
			givenPerson=((AtomFD)data.getValueFor("person")).getValue();				
		}
		if(data.haveAttribute("case")){
			givenCase=((AtomFD)data.getValueFor("case")).getValue();				
		}
		if(data.haveAttribute("demonstrative")){
			givenDemonstrative=((AtomFD)data.getValueFor("demonstrative")).getValue();				
		}
		
		
		
		// Same six-slot layout as the English pronouns: type-of-pronoun, number, gender, person,
		// case, demonstrative.
		String[] characteristics=new String[6];
		characteristics[0]=givenPronounType;
		characteristics[1]=givenNumber;
		characteristics[2]=givenGender;
		characteristics[3]=givenPerson;
		characteristics[4]=givenCase;
		characteristics[5]=givenDemonstrative;
		
		flexedLex=morphUse.flexPronouns(characteristics);
			
		GenericFD lexEntry = FDFactory.getPairFD("lex", FDFactory.getStringFD(flexedLex));
		
		// flexed is set on every path here, so unlike flexVerbs this method never returns null
		// itself.
		data = data.enrich("", lexEntry);
		
		flexed=data;
		
		return flexed;
	}

}
