/*
 * Turns a discourse tree of clauses and expressions into functional descriptions, the nested
 * feature tables that the surface realizer consumes. Each process overload handles one node kind
 * and sends every child back through acceptVisitor(this), so the recursion follows the tree and
 * each call returns a finished FD for its subtree. Clause overloads build a clause husk, sort
 * adverbs, PPs and NPs into adjunct buckets by position, then add process, agent, action and
 * complement slots. NP overloads build an "np" husk and finish it through processNPadjuncts. The
 * only state is the realizer given at construction.
 */
package nil.generator.tap.modules.surfaceRealizers.impl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.resources.lexicalEntries.LexicalEntryNoun;
import nil.generator.tap.resources.lexicalEntries.LexicalEntryVerb;
import nil.generator.tap.types.discourse.Clause;
import nil.generator.tap.types.discourse.CopulativeClause;
import nil.generator.tap.types.discourse.DiscourseEntity;
import nil.generator.tap.types.discourse.ExistentialClause;
import nil.generator.tap.types.discourse.ExpressionClause;
import nil.generator.tap.types.discourse.LexicalClause;
import nil.generator.tap.types.discourse.RelativeClause;
import nil.generator.tap.types.discourse.expressions.APExpression;
import nil.generator.tap.types.discourse.expressions.CompositeAPReference;
import nil.generator.tap.types.discourse.expressions.CompositeExpression;
import nil.generator.tap.types.discourse.expressions.CompositeNPReference;
import nil.generator.tap.types.discourse.expressions.DiscourseNPReference;
import nil.generator.tap.types.discourse.expressions.EventNPReference;
import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.tap.types.discourse.expressions.ExpressionFactory;
import nil.generator.tap.types.discourse.expressions.LexicalItem;
import nil.generator.tap.types.discourse.expressions.NPCommonReference;
import nil.generator.tap.types.discourse.expressions.NPExpression;
import nil.generator.tap.types.discourse.expressions.NPPronominalGenitiveReference;
import nil.generator.tap.types.discourse.expressions.NPPronominalReference;
import nil.generator.tap.types.discourse.expressions.NPProperNameReference;
import nil.generator.tap.types.discourse.expressions.PPExpression;

/**
 * This class is responsible for the transduction of the Discourse Structure
 * (that is, a TAP term) into a Functional Description that can be passed on
 * to the surface realizer
 *
 */

public class TAP2FDVisitorImpl implements Visitor2FD {

	/** An OOP visitor to build the FD */

	/** the surface realizer this visitor works for: it realises reported discourse in its language */
	private SurRealSurfaceRealizerImpl surfaceRealizer;

	/**
	 * The realizer is called back only by process(DiscourseNPReference), which realises an
	 * embedded discourse to text before wrapping it as a noun phrase.
	 */
	public TAP2FDVisitorImpl(SurRealSurfaceRealizerImpl surfaceRealizer){
		this.surfaceRealizer = surfaceRealizer;
	}
	
	/**
	 * Sorts a clause's adverbs, PPs and NPs into three buckets by their position word, compared
	 * case-insensitively: "normal" or null goes to circumstancial, "head" to head-circumstancial,
	 * and "initial" to initial-circumstancial. A non-null position that matches none of the three
	 * words puts the item in no bucket. Each item is first turned into an FD and wrapped by
	 * FDOperator.buildAdjunctFD. The buckets are then merged into the clause table, so the callers
	 * run this on the husk before adding their main constituents.
	 */
	public void collectAdjuncts(Clause mess, TableFD simpleClauseFD){
		
		// Within a bucket the order is adverbs, then PPs, then NPs, following the three loops;
		// e.g. a normal adverb and a normal PP give the circumstancial list [adverb FD, PP FD].
		List<FD> adjunctsToAdd = new LinkedList<FD>(); 
		List<FD> headAdjunctsToAdd = new LinkedList<FD>(); 
		List<FD> initialAdjunctsToAdd = new LinkedList<FD>(); 
		
		List<LexicalItem> propertiesToMention = mess.getAdverbs();
		
		for (LexicalItem prop : propertiesToMention){
			// Adverbs go through process(LexicalItem), which gives a table whose category is the
			// item's POS tag.
			FD adjunctAdverbFD = process(prop);
			String placement = prop.getPosition();
			// place the adjunct in the collection
			if (placement != null) {
				// These are separate ifs rather than else-if, but the three words differ, so at
				// most one of them can match.
				if (placement.equalsIgnoreCase("normal"))
					adjunctsToAdd.add(FDOperator.buildAdjunctFD(adjunctAdverbFD));
				if (placement.equalsIgnoreCase("head"))
					headAdjunctsToAdd.add(FDOperator.buildAdjunctFD(adjunctAdverbFD));
				if (placement.equalsIgnoreCase("initial"))
					initialAdjunctsToAdd.add(FDOperator.buildAdjunctFD(adjunctAdverbFD));
			}
			else 
				adjunctsToAdd.add(FDOperator.buildAdjunctFD(adjunctAdverbFD));	
		}		
		
		List<PPExpression> relationsToMention = mess.getPPs();
		for (PPExpression rel : relationsToMention){
			FD refProv = process(rel);
			String position = rel.getPosition();
		
			// place the adjunct in the collection
			if (position != null) {
				if (position.equalsIgnoreCase("normal")){
					adjunctsToAdd.add(FDOperator.buildAdjunctFD(refProv));
				}				
				if (position.equalsIgnoreCase("head")){
					headAdjunctsToAdd.add(FDOperator.buildAdjunctFD(refProv));
				}				
				if (position.equalsIgnoreCase("initial")){
					initialAdjunctsToAdd.add(FDOperator.buildAdjunctFD(refProv));
				}
			}
			else
				adjunctsToAdd.add(FDOperator.buildAdjunctFD(refProv));	
		}
		
		List<NPExpression> nominalsToMention = mess.getNPs();
		for (NPExpression rel : nominalsToMention){
			// NPs are dispatched through the visitor so that the concrete reference subtype
			// selects its own process overload.
			FD refProv = ((DiscourseEntity) rel).acceptVisitor(this);
			
			String position = rel.getPosition();
			// place the adjunct in the collection
			if (position != null) {
				
				if (position.equalsIgnoreCase("normal")){
					adjunctsToAdd.add(FDOperator.buildAdjunctFD(refProv));
				}
				
				if (position.equalsIgnoreCase("head")){
					headAdjunctsToAdd.add(FDOperator.buildAdjunctFD(refProv));
				}
				
				if (position.equalsIgnoreCase("initial")){
					initialAdjunctsToAdd.add(FDOperator.buildAdjunctFD(refProv));
				}
			}
			else
				adjunctsToAdd.add(FDOperator.buildAdjunctFD(refProv));	
		}
		
		// now is the time to process adjuncts
		
		FDOperator.processAdjuncts(adjunctsToAdd,"circumstancial",simpleClauseFD,mess.getRealizeAdjunctsAsConjunction("normal"));
		// Each bucket, including the normal one above, is merged with its own conjunction flag
		// from the clause, looked up by the same position word, so the head adjuncts can be
		// coordinated while the normal ones stay a plain sequence.
		FDOperator.processAdjuncts(headAdjunctsToAdd,"head-circumstancial",simpleClauseFD,mess.getRealizeAdjunctsAsConjunction("head"));
		FDOperator.processAdjuncts(initialAdjunctsToAdd,"initial-circumstancial",
				simpleClauseFD,mess.getRealizeAdjunctsAsConjunction("initial"));
	
	}
	
	/**
	 * @param mess Existential clause to process
	 */

	
	public FD process(ExistentialClause mess) {

		// Builds an existential clause: the referenced entity becomes the agent under process
		// "existential", optionally followed by a state adjective. Adjuncts are collected onto the
		// husk first, then the main constituents are appended.
		TableFD existentialClauseFD= 
			FDOperator.buildHusk4SimpleClause(mess);

		// COLLECT ADJUNTS (adverbs, PPs, NPs) ACCORDING TO POSITION
		collectAdjuncts(mess,existentialClauseFD);

		// COLLECT MAIN CONSTITUENTS

		NPExpression conRef = mess.getReference();
		
		EntryFD processFD = FDFactory.getPairFD("process", "existential");
		existentialClauseFD.add(processFD);		

		// The reference is visited, so its full NP FD, modifiers included, becomes the agent
		// value.
		FD npFD = ((DiscourseEntity) conRef).acceptVisitor(this);

		EntryFD agentFD = FDFactory.getPairFD("agent", (GenericFD) npFD);
		existentialClauseFD.add(agentFD);	

		// We check if there is a special adjective denoting the state of existence of the
		// reference in the location 
		LexicalItem state = mess.getState(); 
		// The state is a lexical item, so its FD carries the item's POS tag as its category.
		if (state != null){
			EntryFD stateFD = FDFactory.getPairFD("state", (GenericFD) process(state));
			existentialClauseFD.add(stateFD);
		}

		return existentialClauseFD;
	}

	
	/**
	 * Builds a copulative clause with process "copulative", an agent for the indicative and
	 * interrogative moods, an optional attribute and an optional verb choice. Adjuncts are
	 * collected first, as in the existential case.
	 */
	public FD process(CopulativeClause mess) {

		TableFD copulativeClauseFD= 
			FDOperator.buildHusk4SimpleClause(mess);

		// COLLECT ADJUNTS (adverbs, PPs, NPs) ACCORDING TO POSITION
		collectAdjuncts(mess,copulativeClauseFD);

		// COLLECT MAIN CONSTITUENTS

		NPExpression conRefName = mess.getReference();
		
		EntryFD processFD = FDFactory.getPairFD("process", "copulative");
		copulativeClauseFD.add(processFD);		

		// getMood() must not be null here; for any mood other than these two, the reference is
		// never visited and no agent slot is added.
		if (mess.getMood().equalsIgnoreCase("indicative") || mess.getMood().equalsIgnoreCase("interrogative")){
			FD npFD = ((DiscourseEntity) conRefName).acceptVisitor(this);
	
			EntryFD agentFD = FDFactory.getPairFD("agent", (GenericFD) npFD);
			copulativeClauseFD.add(agentFD);	
		}

		Expression attRef =  mess.getAttributeReference();
		FD attributeFD = null; 
		// The attribute is a general Expression, so it may be an NP, AP, PP or another entity;
		// whichever overload it dispatches to produces the attribute value.
		if (attRef != null){
			attributeFD = ((DiscourseEntity) attRef).acceptVisitor(this);
			EntryFD attributeFeatureFD = FDFactory.getPairFD("attribute", (GenericFD) attributeFD);
			copulativeClauseFD.add(attributeFeatureFD);	
		}
		
		// now check very special cases 
		
		if (mess.haveSpecialVerbChoice()){
			// The clause's chosen verb string is passed through unchanged under verb-choice.
			EntryFD verbChoiceFD = FDFactory.getPairFD("verb-choice", mess.getSpecialVerbChoice());
			copulativeClauseFD.add(verbChoiceFD);	
		}

		return copulativeClauseFD;
	}

	
	/**
	 * Builds a lexical clause from adjuncts, process "lexical", an agent for the indicative and
	 * interrogative moods, and the action verb with reflexive and omission flags. It then adds the
	 * dative-move and emphatic-pronoun flags, followed by the direct object, indirect object and
	 * attribute. When the verb is phrasal, the clause object is changed for the duration of
	 * adjunct collection.
	 */
	public FD process(LexicalClause mess){

		TableFD lexicalClauseFD= 
			FDOperator.buildHusk4SimpleClause(mess);

		// PHRASAL VERBS: the particle is collected with the adjuncts, and does not stay in the clause

		LexicalEntryVerb lexicalisedVerb = mess.getLexicalisedVerb();

		Expression phrasalPrep = null;
		// For a phrasal verb the particle is wrapped in a PPExpression, so that collectAdjuncts
		// places it exactly like any other PP of the clause.
		if (lexicalisedVerb.isPhrasal()){
			// here we dig a PPExpression
			phrasalPrep = ExpressionFactory.buildPreppositionalExpression(lexicalisedVerb.getPhrasalPrepposition(),
					ExpressionFactory.buildProperNameReference("", "singular", "gender"));
			// the particle goes next to the verb, before the objects and the host's PPs
			phrasalPrep.setPosition("head");

			// This changes the caller's clause: the particle PP is appended to its PP list so that
			// collectAdjuncts sees it.
			mess.addPP((PPExpression) phrasalPrep);
		}

		// COLLECT ADJUNTS (adverbs, PPs, NPs) ACCORDING TO POSITION
		collectAdjuncts(mess,lexicalClauseFD);
		// Takes the particle back out after collection, so the clause's PP list ends as it started
		// and a second visit does not add the particle twice. When the verb is not phrasal the
		// argument is null, and the call removes nothing unless the list holds a null.
		mess.getPPs().remove(phrasalPrep);

		// COLLECT MAIN CONSTITUENTS

		EntryFD processFD = FDFactory.getPairFD("process", "lexical");
		lexicalClauseFD.add(processFD);

		NPExpression conRefAgent = mess.getAgentReference();
		NPExpression conRefObject = mess.getObjectReference();
		NPExpression conRefIndObject = mess.getIndObjectReference();
		Expression conRefAttribute = mess.getAttributeReference();

		// Same mood rule as for copulative clauses: the agent is visited and added only for these
		// two moods, and getMood() must not be null.
		if (mess.getMood().equalsIgnoreCase("indicative") || mess.getMood().equalsIgnoreCase("interrogative")){
			FD npFD = ((DiscourseEntity) conRefAgent).acceptVisitor(this);
			EntryFD agentFD = FDFactory.getPairFD("agent", (GenericFD) npFD);
			lexicalClauseFD.add(agentFD);	
		}

		// Example: a reflexive verb that is not omitted gives action {reflexive: yes, lex: verb};
		// an omitted non-reflexive verb gives {ommitted: yes, lex: verb}; with neither flag set,
		// the action is just the lex pair.
		FD verbEntryFD = null;
		// discriminates between reflexive and non-reflexive verbs
		if ((mess.isActionReflexive()) || (mess.getOmmitVerb())) {
			TableFD verbFD = FDFactory.getListFD();
			// add the relevant pairs	
			if (mess.isActionReflexive()){
				EntryFD catFD = FDFactory.getPairFD("reflexive", "yes");			
				verbFD.add(catFD);

			} 
			if (mess.getOmmitVerb()){
				EntryFD catFD = FDFactory.getPairFD("ommitted", "yes");			
				verbFD.add(catFD);

			} 
			verbFD.add(FDFactory.getPairFD("lex", lexicalisedVerb.getActualVerb()));
			verbEntryFD = verbFD;


		}
		else {
			verbEntryFD = FDFactory.getPairFD("lex", lexicalisedVerb.getActualVerb());
		}


		EntryFD actionFD = FDFactory.getPairFD("action", (GenericFD) verbEntryFD);
		lexicalClauseFD.add(actionFD);	


		// OTHER SEMI-DISCOURSIVE ISSUES THAT DO NO AFFECT THE SLOTS
	
		// handles the dative-move issue (I gave flowers to the lady -> I gave the lady flowers)
		if (mess.getDativeMove()){
			// Besides marking the clause, this flag decides below whether the indirect object is
			// left unwrapped.
			EntryFD dativeMoveFD = FDFactory.getPairFD("dative-move", "yes"); 
			lexicalClauseFD.add(dativeMoveFD);	 			
		}
		
		// handles emphatic pronouns (MYSELF)
		if (mess.getEmphaticPronoun()){
		
			EntryFD emphaticPronounFD = FDFactory.getPairFD("emph-pronoun", "yes"); 
			lexicalClauseFD.add(emphaticPronounFD);	 			
		}
		

		// COMPLEMENTS
		
		if (conRefObject!=null){
			FD directObjectContentFD = ((DiscourseEntity) conRefObject).acceptVisitor(this);
			
			// direct objects referring to persons are wrapped with an "is-person" mark
			if (conRefObject.isPerson()){
				// Example: a person object gives affected {is-person: yes, head: np}, while a
				// non-person object gives affected: np directly.
				TableFD huskFD = FDFactory.getListFD();
				huskFD.add(FDFactory.getPairFD("is-person", "yes"));
				huskFD.add(FDFactory.getPairFD("head", (GenericFD) directObjectContentFD));	
				directObjectContentFD = huskFD; 
			}
		
		
			EntryFD directObjectFD = FDFactory.getPairFD("affected", (GenericFD) directObjectContentFD);
			lexicalClauseFD.add(directObjectFD);	 
		}
		

		if (conRefIndObject!=null){
			
			FD actualIndirectObject = 
			((DiscourseEntity) conRefIndObject).acceptVisitor(this);
			
			// Without dative move the indirect object is wrapped as a head pair, and an omitted
			// one becomes the table {head: np, ommitted: yes}. With dative move the bare NP FD is
			// the indirect-object value, and the omission flag is not checked.
			if (!mess.getDativeMove()){
				actualIndirectObject = FDFactory.getPairFD("head", (GenericFD) actualIndirectObject);
				if (conRefIndObject.getOmmit()){
					TableFD body4indObjectFD = FDFactory.getListFD();
					body4indObjectFD.add((GenericFD) actualIndirectObject);
					body4indObjectFD.add(FDFactory.getPairFD("ommitted", "yes"));
					actualIndirectObject = body4indObjectFD;
				} 		
			}
			
			
			EntryFD indirectObjectFD = FDFactory.getPairFD("indirect-object", (GenericFD) actualIndirectObject);
			lexicalClauseFD.add(indirectObjectFD);	 

		}


		if (conRefAttribute!=null){
		
			// The attribute is visited like the copulative attribute and added last, after all the
			// complements.
			FD actualAttribute = ((DiscourseEntity) conRefAttribute).acceptVisitor(this);
			EntryFD actualAttributeFD = FDFactory.getPairFD("attribute", (GenericFD) actualAttribute);
			lexicalClauseFD.add(actualAttributeFD);	 	
		}
		
		return lexicalClauseFD;

	}

	
	/**
	 * Builds a relative clause as a "relative-clause" table holding optional marker features, an
	 * optional related-to value and the embedded clause under "sent". The table is then wrapped in
	 * a relative-clause pair, so the result is an entry rather than a table, and processNPadjuncts
	 * adds it straight to an NP.
	 */
	public FD process(RelativeClause rc){			

		TableFD fd4relativeClause = FDOperator.buildHuskForCatFD("relative-clause");
		
		if (rc.useMarker()){
			// add marker feature indicating whether the relative will start with marker or not
			FD markerFD = FDFactory.getPairFD("marker", FDFactory.getStringFD("yes"));
			fd4relativeClause.add((GenericFD) markerFD);

			// add marker type-related information (lex, gender, number)
			String markerToUse = rc.getSpecifiedMarker();
			
			// The specified marker is wrapped as a string FD under lex; it is not checked for null
			// here.
			FD markerRelFD = FDFactory.getPairFD("marker-rel", FDFactory.getPairFD("lex",
					FDFactory.getStringFD(markerToUse)));
			fd4relativeClause.add((GenericFD) markerRelFD);
		}
		
		// The relation target is passed through as a plain string FD.
		if (rc.getRelationTarget()!=null){
			FD relatedToFD =  FDFactory.getPairFD("related-to", FDFactory.getStringFD(rc.getRelationTarget()));
			fd4relativeClause.add((GenericFD) relatedToFD);
		}
		
		Clause m = rc.getMessage();
		
		// The embedded clause is visited through the visitor, so any clause kind can form the body
		// of the relative.
		FD fd4clause = ((DiscourseEntity) m).acceptVisitor(this);
		
		FD sentFD = FDFactory.getPairFD("sent", (GenericFD) fd4clause);
	
		fd4relativeClause.add((GenericFD) sentFD);
		
		FD relativeClauseFD = FDFactory.getPairFD("relative-clause",fd4relativeClause);

		return relativeClauseFD;
	}
		
	
	/**
	 * Adds no clause features: the referenced expression's FD is returned unchanged as the
	 * clause's FD.
	 */
	public FD process(ExpressionClause mess){

		Expression conRef = mess.getReference();

		FD formulable = ((DiscourseEntity) conRef).acceptVisitor(this);

		// and we are done here
		return formulable;
	
	}



	/**
	 * Builds a common-noun NP from the lex of the noun's lexical entry, optional definite, number
	 * and gender features, and a countability value under "proper". An optional demonstrative and
	 * then the shared NP modifiers follow.
	 */
	public FD process(NPCommonReference typRef){


		TableFD nounPhraseFD = FDOperator.buildHuskForCatFD("np");
		LexicalEntryNoun lexicalEntry = typRef.getLexicaEntryForNoun();
		String nounLex = lexicalEntry.getLex();

		/* we first consider any potential gender peculiarities */ 
		
		String gender = typRef.getGender();
	
		
		// The entry's lexical gender wins over the reference's own gender; e.g. a reference marked
		// masculine whose noun entry has lexical gender feminine is emitted as feminine.
		if (lexicalEntry.hasLexicalGender())
			gender = lexicalEntry.getLexicalGender(); 
		
		nounPhraseFD.add(FDFactory.getPairFD("lex", nounLex));
		// this is the determiner status of the referring expression
		if (typRef.getDefinite()!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("definite", typRef.getDefinite()));  
		}
		if (typRef.getNumber()!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("number", typRef.getNumber()));
		}
		if (gender!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("gender", gender));
		}
		
		// here we place a morphological mechanism to handle "uncountable condition"
		if (typRef.getUncountable()){
			// The "proper" feature always gets a value here, either "uncountable" or "no", so a
			// common noun is never left unmarked for it.
			nounPhraseFD.add(FDFactory.getPairFD("proper", "uncountable"));
		}
		else 
			nounPhraseFD.add(FDFactory.getPairFD("proper", "no"));

		String demonstrative = typRef.getDemonstrative();
		if (demonstrative!=null)
			nounPhraseFD.add(FDFactory.getPairFD("demonstrative", demonstrative));

		nounPhraseFD = processNPadjuncts(typRef,nounPhraseFD);

		return nounPhraseFD;
	}

	
	/**
	 * Builds a pronoun NP marked proper "pronominal". Person is added unconditionally, while
	 * number, gender, pronoun type, case and demonstrative distance are added only when present;
	 * the shared NP modifiers follow.
	 */
	public FD process(NPPronominalReference pronRef){

		TableFD nounPhraseFD = FDOperator.buildHuskForCatFD("np");

		nounPhraseFD.add(FDFactory.getPairFD("proper", "pronominal"));

		nounPhraseFD.add(FDFactory.getPairFD("person", pronRef.getPerson()));
		if (pronRef.getNumber()!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("number", pronRef.getNumber()));
		}
		if (pronRef.getGender()!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("gender", pronRef.getGender()));
		}
		if (pronRef.getTypeOfPronoun()!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("type", pronRef.getTypeOfPronoun()));
		}
		if (pronRef.getCase()!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("case", pronRef.getCase()));
		}
		if (pronRef.getDemonstrativeDistance()!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("demonstrative", pronRef.getDemonstrativeDistance()));
		}

		nounPhraseFD = processNPadjuncts(pronRef,nounPhraseFD);

		return nounPhraseFD;
	}

	
	/**
	 * Builds the FD for a pronominal possessor such as "their": a "possessive-adjective" table
	 * with person, plus number and gender when present. It also runs processNPadjuncts on the
	 * pronoun, so any modifiers the pronoun carries attach to the possessive.
	 */
	public FD buildPossessiveAdjectiveFD(NPPronominalReference pronRef){

		TableFD possessiveAdjectiveFD = 
			FDOperator.buildHuskForCatFD("possessive-adjective");

		EntryFD personFD = FDFactory.getPairFD("person", pronRef.getPerson());
		possessiveAdjectiveFD.add(personFD);

		if (pronRef.getNumber()!=null) {
			EntryFD numberFD = FDFactory.getPairFD("number", pronRef.getNumber());
			possessiveAdjectiveFD.add(numberFD);
		}
		if (pronRef.getGender()!=null) {
			EntryFD genderFD = FDFactory.getPairFD("gender", pronRef.getGender());
			possessiveAdjectiveFD.add(genderFD);
		}

		possessiveAdjectiveFD = processNPadjuncts(pronRef,possessiveAdjectiveFD);

		return possessiveAdjectiveFD;
	}

	
	/**
	 * Builds a genitive pronoun as the pronominal NP, plus number-possessed and gender-possessed
	 * when present.
	 */
	public FD process(NPPronominalGenitiveReference pronGenRef){

		// The cast makes Java pick the NPPronominalReference overload; without it this call would
		// resolve to this same method and recurse. The result is cast back to TableFD, which the
		// pronoun overload returns.
		TableFD nounPhraseFD = (TableFD) process((NPPronominalReference)pronGenRef);

		if (pronGenRef.getNumberPossessed() != null) {
			nounPhraseFD.add(FDFactory.getPairFD("number-possessed", pronGenRef.getNumberPossessed()));
		}
		if (pronGenRef.getGenderPossessed()!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("gender-possessed", pronGenRef.getGenderPossessed()));
		}

		return nounPhraseFD;
	}

	
	/**
	 * Builds a proper-name NP from proper "yes", the name as lex, optional number and gender, and
	 * then the shared NP modifiers. It also receives the embedded discourse text from
	 * process(DiscourseNPReference).
	 */
	public FD process(NPProperNameReference nameRef){

		TableFD nounPhraseFD = FDOperator.buildHuskForCatFD("np");

		
		nounPhraseFD.add(FDFactory.getPairFD("proper", "yes"));

		
		nounPhraseFD.add(FDFactory.getPairFD("lex", nameRef.getProperName()));

		
		if (nameRef.getNumber()!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("number", nameRef.getNumber()));
		}
		if (nameRef.getGender()!=null) {
			nounPhraseFD.add(FDFactory.getPairFD("gender", nameRef.getGender()));
		}

		nounPhraseFD = processNPadjuncts(nameRef,nounPhraseFD);

		return nounPhraseFD;
	}

	
	/**
	 * Realises an event reference as its clause's FD, enriched with polarity "negative" when the
	 * clause is negative and always with the clause's mood. This is what fills "sent" in the
	 * modifier clauses built by process(PPExpression).
	 */
	public FD process(EventNPReference evRef){

		Clause mess = evRef.getMessage();

		FD clauseToRealize = ((DiscourseEntity) mess).acceptVisitor(this);

		if (mess.isPolarityNegative()){
			clauseToRealize = clauseToRealize.enrich("", FDFactory.getPairFD("polarity", "negative"));
		}

		clauseToRealize = clauseToRealize.enrich("", FDFactory.getPairFD("mood", mess.getMood()));

		return clauseToRealize;
	}

	
	/**
	 * Realises an embedded discourse to text and turns it into a singular proper-name NP with no
	 * gender. Example: the text "He left.\n" is trimmed to "He left.", loses its trailing full
	 * stop to give "He left", and becomes "+He left+". That string is printed to standard output
	 * and used as the name's lex. Only a single final full stop is removed.
	 */
	public FD process(DiscourseNPReference exp){

		String realisedDiscourse = surfaceRealizer.realize(exp.getDiscourse());
		
		// eliminating end new line and full stop
		realisedDiscourse = realisedDiscourse.trim();
		if (realisedDiscourse.endsWith("."))
			realisedDiscourse = realisedDiscourse.substring(0,realisedDiscourse.length()-1);

		// modifying it to accomodate the NP structure
		realisedDiscourse = "+"+realisedDiscourse+"+";

		System.out.println("Reported discourse:\n"+realisedDiscourse);

		// passing it on under a proper name wrapper
		return process((NPProperNameReference) ExpressionFactory.buildProperNameReference(realisedDiscourse, "singular", null));
	}


	/**
	 * Appends the modifiers shared by all NP kinds, in this order: omitted head, quantity,
	 * ordinal, possessor, noun describers, adjectival describers with their position, PP
	 * complements, one relative clause and an apposition. It then passes the table through
	 * FDOperator.checkOmmit and returns that result, so callers use the returned table rather than
	 * the one they passed in.
	 */
	public TableFD processNPadjuncts(NPExpression conRef, TableFD nounPhraseFD){

		// check OMMITTED HEAD
		if (conRef.getOmmitHead()){
			// An omitted head is marked as head {ommitted: yes}.
			nounPhraseFD.add(FDFactory.getPairFD("head", 
					 FDFactory.getPairFD("ommitted","yes")));	
		}
		
		// check quantity (all, none, a few...)
		String quantity = conRef.getQuantity();

		if (quantity != null) {
			nounPhraseFD.add(FDFactory.getPairFD("quantity", 
					quantity));
		}

	
		// check order ("The first", "The second")
		String order = conRef.getOrder();
		if (order != null) {
			nounPhraseFD.add(FDFactory.getPairFD("ordinal", 
					order));
		}

		// check possessor (the man's cat, their friend)
		NPExpression possessor = conRef.getPossessor();
		
		// Example: in "their friend" the possessor is a pronominal reference, so it becomes a
		// possessive-adjective table; in "the man's cat" it is visited as a full NP. Either way it
		// is nested as possessor {head: fd}.
		if (possessor!=null){
			
			FD possessorNPFD = null;
			
			if (possessor instanceof NPPronominalReference){
				// it is a possessive :)
				NPPronominalReference pronRef = (NPPronominalReference) possessor;
				possessorNPFD = buildPossessiveAdjectiveFD(pronRef);
			} 
			else {
			possessorNPFD= 
				((DiscourseEntity) possessor).acceptVisitor(this);
			}
			
			FD headFD = FDFactory.getPairFD("head", (GenericFD) possessorNPFD);
			
			FD possessorFD = FDFactory.getPairFD("possessor", (GenericFD) headFD);
			nounPhraseFD.add((GenericFD) possessorFD);
		}

	
		// check describers / modifiers

		// check Noun Describers (the housing market in Barcelona, London Bridge)

		NPExpression describer = conRef.getDescriber();
		
		/* in this case it is also important to get whether the describers are "ahead" of the
		 * noun or "behind" (post-attached) the noun
		 */
		String position4Describers = null;

		// A single describer is visited and added under noun-describer; the list below adds its
		// own noun-describer entry as well.
		if (describer!=null){
			FD describerNPFD= 
				((DiscourseEntity) describer).acceptVisitor(this);
			FD describerFD = FDFactory.getPairFD("noun-describer", (GenericFD) describerNPFD);
			nounPhraseFD.add((GenericFD) describerFD);
			
		}
		
		
		// check sequence of Noun Describers (the housing market in Barcelona, London Bridge)
		

		List<NPExpression> nounDescribersToMention = conRef.getNounDescribersToMention();

		
		// A null or empty list adds nothing, and a single describer is visited and used directly.
		// Two or more are visited in order and combined under the "np" label: coordinated when
		// realiseNounDescribersAsConjunction is true, a plain sequence otherwise.
		if (nounDescribersToMention!=null && !nounDescribersToMention.isEmpty()){

			FD sequenceOfNounDescribers = null;

			if (nounDescribersToMention.size()!=1){
				// create first a list with all the present noun describer
				List<FD> nounDescriberFDs= new LinkedList<FD>();
				Iterator<NPExpression> itN = nounDescribersToMention.iterator();
				while (itN.hasNext()) {
					NPExpression prop =  itN.next();
					FD np = ((DiscourseEntity) prop).acceptVisitor(this);
					nounDescriberFDs.add(np);
				}
				// either build sequence or conjunction
				if (conRef.realiseNounDescribersAsConjunction()){
					// build an AND structure in FD
					sequenceOfNounDescribers = FDOperator.buildConjunctionFD(nounDescriberFDs,"np");						
				}
				else {	// build a vanilla simple SEQUENCE
					sequenceOfNounDescribers = FDOperator.buildSequenceFD(nounDescriberFDs,"np");
				}
	
			} else { // if not it is only one describer
				NPExpression nounDescriberPhrase = nounDescribersToMention.get(0);
				sequenceOfNounDescribers= ((DiscourseEntity) nounDescriberPhrase).acceptVisitor(this);
			}
	
				FD describerFD = FDFactory.getPairFD("noun-describer", (GenericFD) sequenceOfNounDescribers);
				nounPhraseFD.add((GenericFD) describerFD);		
	
		}
		

		// adjectival describers, possibly coordinated
		
		List<APExpression> propertiesToMention = conRef.getPropertiesToMention();
	
		// Adjective phrases follow the same one-or-many pattern, with
		// realisePostDescribersAsConjunction choosing coordination.
		if (propertiesToMention!=null && !propertiesToMention.isEmpty()){
			FD sequenceOfAdjectives = null;

			if (propertiesToMention.size()!=1){
				// create first a list with all the present ADJs
				List<FD> adjectiveFDs= new LinkedList<FD>();
				Iterator<APExpression> itN = propertiesToMention.iterator();
				while (itN.hasNext()) {
					APExpression prop =  itN.next();
					FD ap = process(prop);	
					// get whether the describer is "ahead" or "behind"
					if (prop.getPosition() != null){
						// Each adjective that has a position overwrites the one before it, so the
						// last non-null position in the list wins; e.g. positions [a, null, b]
						// give b.
						position4Describers = prop.getPosition();
					}
					adjectiveFDs.add(ap);
				}
				// either build sequence or conjunction
				if (conRef.realisePostDescribersAsConjunction()){
					// build an AND structure in FD
					sequenceOfAdjectives = FDOperator.buildConjunctionFD(adjectiveFDs,"adjective-phrase");						
				}
				else {	// build a vanilla simple SEQUENCE
					sequenceOfAdjectives = FDOperator.buildSequenceFD(adjectiveFDs,"adjective-phrase");
				}

			} else { // if not it is only one property
				APExpression adjectivePhrase = propertiesToMention.get(0);
				if (adjectivePhrase.getPosition() != null){
					position4Describers = adjectivePhrase.getPosition();
				}
					
				sequenceOfAdjectives= process(adjectivePhrase);	
			
			}

			FD describerFD = FDFactory.getPairFD("describer", (GenericFD) sequenceOfAdjectives);
			nounPhraseFD.add((GenericFD) describerFD);
			
			// The chosen position is written into the NP under "adjective"; if no adjective gives
			// a position, nothing is written.
			if (position4Describers != null)
			nounPhraseFD.enrich("adjective",FDFactory.getStringFD(position4Describers));

		}
		
		
		List<PPExpression> relationsToMention = conRef.getRelationsToMention();

		// PP complements use the same pattern but are never coordinated: several PPs always form a
		// "pp" sequence, and a single PP is used as it is.
		if (relationsToMention!=null && !relationsToMention.isEmpty()){
			FD sequenceOfPPs = null;

			if (relationsToMention.size()!=1){
				// create first a list with all the present PPs
				List<FD> ppsToAdd = new LinkedList<FD>();
						Iterator<PPExpression> itN = relationsToMention.iterator();
				while (itN.hasNext()) {
					PPExpression rel =  itN.next();
					FD refProv = process(rel);
					ppsToAdd.add(refProv);
				}
				// build a vanilla simple SEQUENCE
				sequenceOfPPs = FDOperator.buildSequenceFD(ppsToAdd,"pp");

			} else { // if not it is only one property
				sequenceOfPPs= process(relationsToMention.get(0));	
			}

			FD ppComplementFD = FDFactory.getPairFD("pp-complement", (GenericFD) sequenceOfPPs);
			nounPhraseFD.add((GenericFD) ppComplementFD);	
	
			
		}
		
		List<RelativeClause> relativeClauses = conRef.getRelativeClauses();
		// Because process(RelativeClause) already returns a relative-clause entry, it is added as
		// is; a list with two or more clauses adds no relative clause feature.
		if (relativeClauses!=null && !relativeClauses.isEmpty() && relativeClauses.size()==1){
			// only a single relative clause is realised
			RelativeClause rc = relativeClauses.get(0);
			nounPhraseFD.add((GenericFD) process(rc));
		}
		
		// handle appositions
		NPExpression aposition = conRef.getAposition();
		// The apposition is visited as a full NP and stored under "aposition".
		if (aposition!=null){
			FD apositionNPFD= 
				((DiscourseEntity) aposition).acceptVisitor(this);
			FD apositionFD = FDFactory.getPairFD("aposition", (GenericFD) apositionNPFD);
			
			nounPhraseFD.add((GenericFD) apositionFD);

		}
		
		// checkOmmit may replace the table; the cast expects it to return a TableFD.
		nounPhraseFD = (TableFD) FDOperator.checkOmmit(conRef, nounPhraseFD);

		return nounPhraseFD;
	}


	/**
	 * We process prepositional phrases here.
	 * Event references are realised as modifier clauses.
	 */
	
	public FD process(PPExpression exp){
		// Event references inside a PP become a "modifier-clause" instead of a "pp", and the
		// preposition string must not be null for them. "NONE", in any letter case, sets marker to
		// "none"; any other string sets it to "yes", and marker-rel still carries the string as
		// lex. Example: the preposition "after" with an event gives {marker: yes, marker-rel:
		// {lex: after}, sent: clause FD}.
		NPExpression npref = exp.getNPExpression();
		
		if (npref instanceof EventNPReference){
			TableFD modifierClauseFD = FDOperator.buildHuskForCatFD("modifier-clause");
			// add marker feature
			String markerToUse = exp.getLexicalisedPrepposition();
			String useMarker = "yes";
			if (markerToUse.equalsIgnoreCase("NONE"))
				useMarker = "none";
			FD markerFD = FDFactory.getPairFD("marker", FDFactory.getStringFD(useMarker));
			modifierClauseFD.add((GenericFD) markerFD);

			// add marker type-related information (lex, gender, number)
			FD markerRelFD = FDFactory.getPairFD("marker-rel", FDFactory.getPairFD("lex",
					FDFactory.getStringFD(markerToUse)));
			modifierClauseFD.add((GenericFD) markerRelFD);

			// The event reference dispatches to process(EventNPReference), so the clause arrives
			// with its mood and any negative polarity.
			FD fd4clause = ((DiscourseEntity) npref).acceptVisitor(this);

			FD sentFD = FDFactory.getPairFD("sent", (GenericFD) fd4clause);
			modifierClauseFD.add((GenericFD) sentFD);
			return modifierClauseFD;

		} else {
		
		TableFD preppositionalPhraseFD = FDOperator.buildHuskForCatFD("pp");
		
		// An ordinary PP carries its preposition as a lexical-item FD of category prep, followed
		// by the visited NP under head.
		preppositionalPhraseFD.add(FDFactory.getPairFD("prep",	(GenericFD) FDOperator.buildLexicalItemFD("prep", exp.getLexicalisedPrepposition())));

		
		// process the internal head 
		FD fd4head = ((DiscourseEntity) npref).acceptVisitor(this);

		preppositionalPhraseFD.add(FDFactory.getPairFD("head", (GenericFD) fd4head));
		
		return preppositionalPhraseFD;
		}
}

	/**
	 * We process adjectives down here.
	 */
	
	public FD process(APExpression adjRef){
	
		// new assignments checking for value availability
		String givenLex = adjRef.getLexicalisedAdjective();
		String givenNumber = adjRef.getNumber();
		String givenGender = adjRef.getGender();
		String givenDegree = adjRef.getDegree();
		String givenDirection = adjRef.getDirection();
		String givenDefinite = adjRef.getDefinite();
		String givenLexAdv = adjRef.getLexicalisedAdverb();

		NPExpression termOfComparison = adjRef.getTermOfComparisonExpression();
		PPExpression ppComplement = adjRef.getPPComplement();

		TableFD adjectivePhraseFD = FDOperator.buildHuskForCatFD("adjective-phrase");

		EntryFD lexFD = FDFactory.getPairFD("lex", givenLex);
		adjectivePhraseFD.add(lexFD);

		// Degree and direction are added only as a pair: if either one is null, neither is
		// written.
		if (givenDegree!=null && givenDirection!=null){
			EntryFD degreeFD = FDFactory.getPairFD("degree", givenDegree);
			adjectivePhraseFD.add(degreeFD);

			EntryFD directionFD = FDFactory.getPairFD("direction", givenDirection);
			adjectivePhraseFD.add(directionFD);
		}

		if(givenDefinite!=null){
			EntryFD definiteFD = FDFactory.getPairFD("definite", givenDefinite);
			adjectivePhraseFD.add(definiteFD);
		}

		// An adverb modifying the adjective is nested as its own adverb table under the adverb
		// feature.
		if(givenLexAdv!=null){ // add an Adverb
		
			TableFD adverbPhraseFD = FDOperator.buildHuskForCatFD("adverb");
			EntryFD lexAdvFD = FDFactory.getPairFD("lex", givenLexAdv);
			adverbPhraseFD.add(lexAdvFD);

			EntryFD adverbFD = FDFactory.getPairFD("adverb", adverbPhraseFD);
			adjectivePhraseFD.add(adverbFD);
		}

		// A comparison term is visited as an NP and nested as term-of-comparison {head: np}.
		if (termOfComparison!=null){
			FD nounPhrase = 
				((DiscourseEntity) termOfComparison).acceptVisitor(this);
			EntryFD headFD = FDFactory.getPairFD("head", (GenericFD) nounPhrase);
			EntryFD termOfComparisonFD = FDFactory.getPairFD("term-of-comparison", headFD);
			adjectivePhraseFD.add(termOfComparisonFD);
		}

		// The PP complement dispatches to process(PPExpression), so an event reference here also
		// becomes a modifier clause.
		if (ppComplement!=null){
			FD prepPhraseFD = 
				((DiscourseEntity) ppComplement).acceptVisitor(this);
			EntryFD ppComplementFD= FDFactory.getPairFD("pp-complement", (GenericFD) prepPhraseFD);
			adjectivePhraseFD.add(ppComplementFD);
		}

		if (givenGender!=null){
			EntryFD genderFD= FDFactory.getPairFD("gender", givenGender);
			adjectivePhraseFD.add(genderFD);
		}
		if (givenNumber!=null){
			EntryFD numberFD= FDFactory.getPairFD("number", givenNumber);
			adjectivePhraseFD.add(numberFD);
		}

		return adjectivePhraseFD;
	}
	
	
	/** Processing method to handle lexical items */ 
	
	public FD process(LexicalItem item){

		// Used for adverbs and existential states: the category comes from the item's POS tag, and
		// only the lex is added.
		TableFD lexicalItemFD = FDOperator.buildHuskForCatFD(item.getPOSTag());

		// add the lexical form of the item
		lexicalItemFD.add(FDFactory.getPairFD("lex", item.getLexicalisedItem()));

		return lexicalItemFD;
	}
	
	
	/**
	 * Combines a list of expressions into one conjunction or sequence FD, visiting each element in
	 * order. The list must not be empty, because its first element alone fixes the category label
	 * through getExpressionType. For example, a list starting with an APExpression is labelled
	 * "adjective-phrase" whatever follows.
	 */
	public FD process(CompositeExpression compRef){

		List<Expression> list = compRef.getExpressions();
		String type = getExpressionType(list.get(0));

		List<FD> listOfTCRefs = new LinkedList<FD>();

		Iterator<Expression> itConjunct = list.iterator();
		while (itConjunct.hasNext()) {
			Expression conjunct =  itConjunct.next();

			FD conjunctFD = 
				((DiscourseEntity) conjunct).acceptVisitor(this);

			listOfTCRefs.add(conjunctFD);
		}

		FD compositeFD=null;

		if (compRef.getRealiseAsConjunction())
			compositeFD=FDOperator.buildConjunctionFD(listOfTCRefs,type);
		else 
			compositeFD=FDOperator.buildSequenceFD(listOfTCRefs,type);


		return compositeFD;
	}
	

	/**
	 * Combines NP conjuncts under the "np" label, coordinated or sequenced by the reference's
	 * flag. The reference's gender is then added to the result without a null check.
	 */
	public FD process(CompositeNPReference compRef){

		String gender = compRef.getGender();

		List<NPExpression> list = compRef.getNPExpressions();

		List<FD> listOfTCRefs = new LinkedList<FD>();

		Iterator<NPExpression> itNP = list.iterator();
		while (itNP.hasNext()) {
			NPExpression npConjunct =  itNP.next();

			FD npFD = 
				((DiscourseEntity) npConjunct).acceptVisitor(this);

			listOfTCRefs.add(npFD);
		}

		FD compositeFD=null;

		if (compRef.getRealiseAsConjunction())
			compositeFD=FDOperator.buildConjunctionFD(listOfTCRefs,"np");
		else 
			compositeFD=FDOperator.buildSequenceFD(listOfTCRefs,"np");

		compositeFD = compositeFD.enrich("",FDFactory.getPairFD("gender", gender));

		return compositeFD;
	}

	
	/**
	 * Combines AP conjuncts under "adjective-phrase", coordinated or sequenced by the expression's
	 * flag, then records gender and number under their own paths when present.
	 */
	public FD process(CompositeAPReference exp){

		String labelToUse = "adjective-phrase";

		List<APExpression> list = exp.getAPExpressions();

		List<FD> listOfTCRefs = new LinkedList<FD>();

		Iterator<APExpression> itAP = list.iterator();
		while (itAP.hasNext()) {
			APExpression apConjunct =  itAP.next();

			FD apFD = 
				((DiscourseEntity) apConjunct).acceptVisitor(this);

			listOfTCRefs.add(apFD);
		}

		FD compositeFD=null;

		if (exp.getRealiseAsConjunction())
			compositeFD=FDOperator.buildConjunctionFD(listOfTCRefs,labelToUse);
		else 
			compositeFD=FDOperator.buildSequenceFD(listOfTCRefs,labelToUse);

		// gender and number
		String gender = exp.getGender();
		String number = exp.getNumber();

		if (gender!= null){
			compositeFD.enrich("gender",FDFactory.getStringFD(gender));
		}

		if (number!= null){
			compositeFD.enrich("number",FDFactory.getStringFD(number));
		}

		return compositeFD;
	}
	

	/**
	 * Produces no report; this visitor always returns null here.
	 */
	public String getReport() {
		return null;
	}

	
	/**
	 * Maps an expression to the category label used when combining conjuncts. The checks run in
	 * this order, so the first matching type decides. A LexicalItem yields its own POS tag, a
	 * composite yields "sequence", and any other type yields null.
	 */
	protected String getExpressionType(Expression ref){

		String type = null;

		if (ref instanceof NPExpression)
			type = "np";
		else if (ref instanceof APExpression)
			type = "adjective-phrase";
		else if (ref instanceof PPExpression)
			type = "pp";
		else if (ref instanceof LexicalItem){
			LexicalItem item = (LexicalItem) ref;
			type=item.getPOSTag();
		}
		else if (ref instanceof CompositeExpression)
			type = "sequence";

		return type;

	}

}
