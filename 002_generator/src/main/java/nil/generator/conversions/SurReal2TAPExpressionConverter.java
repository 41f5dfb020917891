/*
 * Converts a feature-structure (FD) description of a referring expression into a tree of
 * Expression objects. buildExpressionFromFD reads the "cat" attribute and hands the FD to a
 * per-category builder. Those builders call back into it, or into each other, for nested parts
 * such as possessors, describers, complements and conjuncts, and call ExpressionFactory to make
 * each node. Conjunctions and sequences arrive as linked chains of FDs: a head under
 * "conjunct"/"element" and the rest under "conjunction-tail"/"sequence-tail", ending at an AtomFD.
 * Every method is static and keeps no state between calls; clauses are passed to
 * SurReal2TAPClauseConverter and SurReal2TAPConverter.
 */
package nil.generator.conversions;

import java.util.LinkedList;
import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.tap.types.discourse.Clause;
import nil.generator.tap.types.discourse.RelativeClause;
import nil.generator.tap.types.discourse.expressions.APExpression;
import nil.generator.tap.types.discourse.expressions.CompositeAPReference;
import nil.generator.tap.types.discourse.expressions.CompositeExpression;
import nil.generator.tap.types.discourse.expressions.CompositeNPReference;
import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.tap.types.discourse.expressions.ExpressionFactory;
import nil.generator.tap.types.discourse.expressions.NPCommonReference;
import nil.generator.tap.types.discourse.expressions.NPExpression;
import nil.generator.tap.types.discourse.expressions.NPPronominalReference;
import nil.generator.tap.types.discourse.expressions.PPExpression;

/**
 * Class providing conversion capabilities: Transforms a surReal intermediate
 * representation of a referring expression into a TAPExpression.
 */
public class SurReal2TAPExpressionConverter {

	/**
	 * Dispatches on the category returned by SurReal2TAPHandler.getCat. The tests are separate ifs
	 * rather than an else-if chain, so if a later test also matches, its result replaces an
	 * earlier one. The lexical-item check runs after all the category tests. An FD with no "cat"
	 * attribute is treated as an NP: the np category is added through addCatInfo and the FD is
	 * built by buildNPExpression. A category that matches nothing, and is not a lexical item while
	 * "cat" is present, leaves the result null.
	 */
	public static Expression buildExpressionFromFD(FD data) {

		String cat = SurReal2TAPHandler.getCat(data);
		Expression ref = null;

		if (cat.equalsIgnoreCase("np"))
			ref = buildNPExpression(data);

		if (cat.equalsIgnoreCase("numeral"))
			ref = buildNumeralExpression(data);

		if (cat.equalsIgnoreCase("adjective-phrase")
				|| cat.equalsIgnoreCase("adjective"))
			ref = buildAPExpression(data);

		if (cat.equalsIgnoreCase("pp"))
			ref = buildPPExpression(data);

		if (cat.equalsIgnoreCase("adjunct"))
			ref = buildAdjunctExpression(data);

		if (cat.equalsIgnoreCase("conjunction"))
			ref = buildConjunctionExpression(data);

		if (cat.equalsIgnoreCase("sequence"))
			ref = buildSequence(data);

		if (cat.equalsIgnoreCase("clause"))
			ref = buildEventReference(data);

		// For lexical items, the "lex" atom and the category together decide which item
		// ExpressionFactory builds. When "lex" is absent, a fixed string is passed in its place.
		if (SurReal2TAPHandler.isLexicalItem(cat)) {
			String lex = "";

			if (data.haveAttribute("lex")) {
				lex = ((AtomFD) data.getValueFor("lex")).getValue();
			} else {
				lex = "crap";
			}

			ref = ExpressionFactory.buildLexicalItem(lex, cat);
		} else if (!data.haveAttribute("cat")) {
			data = SurReal2TAPHandler.addCatInfo("np", data);
			ref = buildNPExpression(data);
		}

		String ommit = "";
		if (data.haveAttribute("ommitted")) {
			ommit = ((AtomFD) data.getValueFor("ommitted")).getValue();

			if (ommit.equalsIgnoreCase("yes")) {
				ref.setOmmit();
			}
		}

		return ref;

	}

	/**
	 * Unwraps the FD held under "adjunct" and dispatches it again through buildExpressionFromFD,
	 * so the adjunct's own category decides the builder. Returns null when there is no "adjunct"
	 * attribute.
	 */
	public static Expression buildAdjunctExpression(FD data) {
		Expression ref = null;

		if (data.haveAttribute("adjunct")) {
			FD actualAdjunct = data.getValueFor("adjunct");

			ref = buildExpressionFromFD(actualAdjunct);
		}

		return ref;
	}

	/**
	 * A numeral becomes a singular, neuter, non-definite common-noun NP whose head is marked
	 * omitted. Only the quantity taken from "lex" is left to realise. Example: lex "three" gives
	 * an NP with quantity "three" and no visible noun.
	 */
	public static Expression buildNumeralExpression(FD data) {
		NPExpression npRef = ExpressionFactory.buildCommonNounReference(
				"dummy", "singular", "neuter", "no");
		npRef.setOmmitHead();

		if (data.haveAttribute("lex")) { // it should not make much sense to
											// have
											// something else as a lex (i.e. an
											// sequence/conjunction)
			String lex = ((AtomFD) data.getValueFor("lex")).getValue();
			npRef.setQuantity(lex);
		}

		return npRef;
	}

	/**
	 * Builds one NP in two phases. First the "proper" attribute picks the kind of head:
	 * "pronominal" gives a pronoun, "yes" gives a proper name, and "no", "uncountable" or a
	 * missing value gives a common noun. Then optional parts are attached in a fixed order:
	 * possessor, noun describer, adjective describers, apposition, quantity, ordinal, PP
	 * complement and relative clause. Every later step casts the result to NPExpression, so a
	 * "proper" value outside those listed leaves ref null for the casts that follow.
	 */
	public static Expression buildNPExpression(FD data) {

		Expression ref = null;

		String proper = "";

		String givenQuantity = null;
		String givenOrdinal = null;
		String givenOmmitted = null;
		// Reads the "adjective" attribute and keeps it as the position to stamp on every adjective
		// describer attached further down, whether single, conjoined or in a sequence.
		String positionOfDescribers = null;

		if (data.haveAttribute("quantity")) {
			givenQuantity = ((AtomFD) data.getValueFor("quantity")).getValue();
		}

		if (data.haveAttribute("ordinal")) {
			givenOrdinal = ((AtomFD) data.getValueFor("ordinal")).getValue();
		}

		if (data.haveAttribute("ommitted")) {
			givenOmmitted = ((AtomFD) data.getValueFor("ommitted")).getValue();
		}

		// Decide what kind of Expression should be built

		if (data.haveAttribute("proper"))
			proper = ((AtomFD) data.getValueFor("proper")).getValue();

		if (data.haveAttribute("adjective")) {
			positionOfDescribers = ((AtomFD) data.getValueFor("adjective"))
					.getValue();
		}

		// Pronoun branch. Every attribute is optional except person, which falls back to "third".
		// The case, pronoun type and demonstrative distance are set only after construction,
		// through a cast to NPPronominalReference.
		if (proper.equalsIgnoreCase("pronominal")) {

			String givenPronounType = null;
			String givenNumber = null;
			String givenGender = null;
			String givenPerson = "third";
			String givenNumberPossessed = null;
			String givenGenderPossessed = null;
			String givenCase = null;
			String givenDemonstrative = null;

			if (data.haveAttribute("type"))
				givenPronounType = ((AtomFD) data.getValueFor("type"))
						.getValue();

			if (data.haveAttribute("number"))
				givenNumber = ((AtomFD) data.getValueFor("number")).getValue();

			if (data.haveAttribute("gender"))
				givenGender = ((AtomFD) data.getValueFor("gender")).getValue();

			// defaulted to be third person
			if (data.haveAttribute("person"))
				givenPerson = ((AtomFD) data.getValueFor("person")).getValue();

			if (data.haveAttribute("number-possessed"))
				givenNumberPossessed = ((AtomFD) data
						.getValueFor("number-possessed")).getValue();

			if (data.haveAttribute("gender-possessed"))
				givenGenderPossessed = ((AtomFD) data
						.getValueFor("gender-possessed")).getValue();

			if (data.haveAttribute("case"))
				givenCase = ((AtomFD) data.getValueFor("case")).getValue();

			if (data.haveAttribute("demonstrative")) {
				givenDemonstrative = ((AtomFD) data
						.getValueFor("demonstrative")).getValue();
			}

			// The genitive form is chosen as soon as either possessed feature is given. Example:
			// number-possessed "plural" with no gender-possessed builds a genitive pronoun whose
			// possessed gender is null.
			if (givenNumberPossessed == null && givenGenderPossessed == null) {

				ref = ExpressionFactory.buildPronominalReference(givenPerson,
						givenNumber, givenGender);
			} else {
				ref = ExpressionFactory.buildGenitivePronominalReference(
						givenPerson, givenNumber, givenGender,
						givenNumberPossessed, givenGenderPossessed);
			}

			if (givenCase != null) {

				NPPronominalReference pron = ((NPPronominalReference) ref);

				pron.setCase(givenCase);

			}

			if (givenPronounType != null) {

				NPPronominalReference pron = ((NPPronominalReference) ref);

				pron.setTypeOfPronoun(givenPronounType);
			}

			if (givenDemonstrative != null) {

				NPPronominalReference pron = ((NPPronominalReference) ref);

				pron.setDemonstrativeDistance(givenDemonstrative);
			}
		}

		// Proper-name branch. The name comes from "lex", and number and gender are passed as null
		// when absent.
		if (proper.equalsIgnoreCase("yes")) {

			String givenName = null;
			String givenNumber = null;
			String givenGender = null;

			if (data.haveAttribute("lex")) {
				givenName = ((AtomFD) data.getValueFor("lex")).getValue();
			}

			if (data.haveAttribute("number")) {
				givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
			}

			if (data.haveAttribute("gender")) {
				givenGender = ((AtomFD) data.getValueFor("gender")).getValue();
			}

			ref = ExpressionFactory.buildProperNameReference(givenName,
					givenNumber, givenGender);
		}

		// The empty-string test also covers a missing "proper" attribute, because proper starts as
		// "" and is overwritten only when the attribute exists.
		if (proper.equalsIgnoreCase("no")
				|| proper.equalsIgnoreCase("uncountable")
				|| proper.equalsIgnoreCase("")) {
			
			String givenType = null;
			String givenNumber = null;
			String givenGender = null;
			String givenDefinite = null;
			String givenDemonstrative = null;

			if (data.haveAttribute("lex")) {
				givenType = ((AtomFD) data.getValueFor("lex")).getValue();
			}

			if (data.haveAttribute("number")) {
				givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
			}

			if (data.haveAttribute("gender")) {
				givenGender = ((AtomFD) data.getValueFor("gender")).getValue();
			}

			if (data.haveAttribute("definite")) {
				givenDefinite = ((AtomFD) data.getValueFor("definite"))
						.getValue();
			}
			if (data.haveAttribute("demonstrative")) {
				givenDemonstrative = ((AtomFD) data
						.getValueFor("demonstrative")).getValue();
			}

			// Whether the noun itself is omitted is read from the nested "head" FD's "ommitted"
			// atom, not from the NP's own "ommitted" attribute. Only the exact value "yes", in any
			// case, has an effect.
			String ommitHead = null;
			if(data.haveAttribute("head")){
				FD headFD = data.getValueFor("head");				
				
				if(headFD.haveAttribute("ommitted")){
					ommitHead = ((AtomFD) headFD
							.getValueFor("ommitted")).getValue();
				}
				
			}
		

			ref = ExpressionFactory.buildCommonNounReference(givenType,
					givenNumber, givenGender, givenDefinite);

			if(ommitHead != null &&  ommitHead.equalsIgnoreCase("yes")){
				NPExpression npref = ((NPExpression)ref);
				npref.setOmmitHead();
			}
			// Uncountability and demonstrative are applied after construction by casting to
			// NPCommonReference, so they depend on buildCommonNounReference returning that type.
			if (proper.equalsIgnoreCase("uncountable")) {
	
				NPCommonReference commonRef = (NPCommonReference) ref;
				commonRef.setUncountable();
			
			}

			if (givenDemonstrative != null) {

				NPCommonReference commonRef = (NPCommonReference) ref;
				commonRef.setDemonstrative(givenDemonstrative);

			}
		}

		// The possessor is read from the "head" of the possessor entry. Only the categories np and
		// possessive-adjective produce a possessor expression; any other category, or no category,
		// passes null to setPossessor.
		if (data.haveAttribute("possessor")) {

			FD possEntry = data.getValueFor("possessor");

			FD poss = possEntry.getValueFor("head");

			Expression possRef = null;

			if (poss.haveAttribute("cat")) {
				String cat = ((AtomFD) poss.getValueFor("cat")).getValue();

				if (cat.equalsIgnoreCase("np")) {

					possRef = buildNPExpression(poss);
				}

				if (cat.equalsIgnoreCase("possessive-adjective")) {

					possRef = buildPossessiveAdjectiveExpression(poss);
				}
			}

			NPExpression commonRef = (NPExpression) ref;

			commonRef.setPossessor((NPExpression) possRef);

		}

		// A noun used as a describer is handled in one of three ways. A single NP gets "proper"
		// uncountable and "number" single when those are missing, then is built, set as the
		// describer and added to the mention list. A sequence adds each of its NPs to the mention
		// list without setting a describer. A conjunction first flags the describers as a
		// conjunction and then adds each of its NPs.
		if (data.haveAttribute("noun-describer")) {

			FD describerEntry = data.getValueFor("noun-describer");

			if (describerEntry.haveAttribute("cat")) {
				String cat = ((AtomFD) describerEntry.getValueFor("cat"))
						.getValue();

				if (cat.equalsIgnoreCase("np")) {

					// The defaults are added with enrich before the recursive build, so
					// buildNPExpression takes the common-noun branch with uncountable set. Values
					// already present are left as they are.
					if (!describerEntry.haveAttribute("proper"))
						describerEntry.enrich("proper", FDFactory
							.getStringFD("uncountable"));
					if (!describerEntry.haveAttribute("number"))
						describerEntry.enrich("number", FDFactory
							.getStringFD("single"));

					NPExpression describerRef = (NPExpression) buildNPExpression(describerEntry);

					NPExpression npRef = (NPExpression) ref;
					npRef.setDescriber(describerRef);
					npRef.includeToMention(describerRef);

				}
				else {
				
					if(cat.equalsIgnoreCase("sequence")) {
					
						NPExpression npRef = (NPExpression) ref;
														
						Expression describerRef = buildSequence(describerEntry);				
						
						// Only a sequence that produced a CompositeNPReference contributes; a
						// sequence of any other type adds nothing here.
						if(describerRef instanceof CompositeNPReference) {
							
							CompositeNPReference npSeqRef = (CompositeNPReference)describerRef;
							List<NPExpression> npList = npSeqRef.getNPExpressions();
	
							for(NPExpression np: npList){																						
								npRef.includeToMention(np);
							}
						}															
					
						}
						else {
							
							if(cat.equalsIgnoreCase("conjunction")) {
								
								NPExpression npRef = (NPExpression) ref;																				
								npRef.setNounDescribersAsConjunction();																																
								
								Expression describerRef = buildConjunctionExpression(describerEntry);				
								if(describerRef instanceof CompositeNPReference) {
									
									CompositeNPReference npSeqRef = (CompositeNPReference)describerRef;
									List<NPExpression> npList = npSeqRef.getNPExpressions();
			
									for(NPExpression np: npList){																						
										npRef.includeToMention(np);
									}
								}									
								
							}					
						}
					
				}
			}
		}

		// Adjective describers. A single adjective or adjective phrase is built and added to the
		// mention list. A conjunction's adjectives are added one by one, and the post-describers
		// are then flagged as a conjunction. A sequence's adjectives are added only when the
		// result is a CompositeAPReference. In every case, the position read from "adjective" is
		// applied to each adjective before it is added.
		if (data.haveAttribute("describer")) {

			FD describerEntry = data.getValueFor("describer");

			if (describerEntry.haveAttribute("cat")) {
				String cat = ((AtomFD) describerEntry.getValueFor("cat"))
						.getValue();

				if (cat.equalsIgnoreCase("adjective-phrase")
						|| cat.equalsIgnoreCase("adjective")) {

					Expression describerRef = buildAPExpression(describerEntry);
					if (positionOfDescribers != null) {
						describerRef
								.setPosition(positionOfDescribers);
					}
					NPExpression npRef = (NPExpression) ref;
					npRef.includeToMention((APExpression) describerRef);

				}
				else {
					if (cat.equalsIgnoreCase("conjunction")) {

						NPExpression npRef = (NPExpression) ref;

						Expression describerRef = buildConjunctionExpression(describerEntry);
						// This cast requires the conjunction FD to carry type "adjective" or
						// "adjective-phrase", because only that branch of
						// buildConjunctionExpression returns a CompositeAPReference.
						CompositeAPReference adjSeqRef = (CompositeAPReference) describerRef;
						List<APExpression> adjList = adjSeqRef
								.getAPExpressions();

						for (APExpression adj : adjList) {
							if (positionOfDescribers != null) {
								adj.setPosition(positionOfDescribers);
							}
							npRef.includeToMention(adj);
						}
						npRef.setPostDescribersAsConjunction();
					}

					if (cat.equalsIgnoreCase("sequence")) {

						NPExpression npRef = (NPExpression) ref;

						Expression describerRef = buildSequence(describerEntry);

						if (describerRef instanceof CompositeAPReference) {

							CompositeAPReference adjSeqRef = (CompositeAPReference) describerRef;
							List<APExpression> adjList = adjSeqRef
									.getAPExpressions();

							for (APExpression adj : adjList) {
								if (positionOfDescribers != null) {
									adj.setPosition(positionOfDescribers);
								}
								npRef.includeToMention(adj);
							}
						}
					}
				}
			}
		}

		// An apposition is always built as an NP, whatever its own category, and is attached with
		// setAposition rather than added to the mention list.
		if (data.haveAttribute("aposition")) {

			FD apositionEntry = data.getValueFor("aposition");

			NPExpression apositionRef = (NPExpression) buildNPExpression(apositionEntry);

			NPExpression npRef = (NPExpression) ref;
			npRef.setAposition(apositionRef);

		}

		// Quantity and ordinal were read at the start but are applied only here, once the head and
		// its describers exist.
		if (givenQuantity != null) {
			NPExpression npRef = (NPExpression) ref;
			npRef.setQuantity(givenQuantity);
		}

		if (givenOrdinal != null) {
			NPExpression npRef = (NPExpression) ref;
			npRef.setOrder(givenOrdinal);
		}

		if (givenOmmitted != null) {
			if (givenOmmitted.equalsIgnoreCase("yes")) {

			}
		}

		
		// The complement is built with buildPPExpression and cast to PPExpression before it is
		// added to the mention list alongside the describers.
		if (data.haveAttribute("pp-complement")) {

			FD ppComplementEntry = data.getValueFor("pp-complement");

			Expression ppComplementFormulable = buildPPExpression(ppComplementEntry);
		
																		
			NPExpression npRef = (NPExpression) ref;
			npRef.includeToMention((PPExpression)ppComplementFormulable);

		}

		// The relative clause is built as a Clause through SurReal2TAPConverter and must be a
		// RelativeClause for the cast to succeed.
		if (data.haveAttribute("relative-clause")) {

			FD relativeClauseEntry = data.getValueFor("relative-clause");

			Clause relativeClauseMessage = SurReal2TAPConverter.buildClauseFromFD(relativeClauseEntry);
			
			NPExpression npRef = (NPExpression) ref;
			npRef.includeToMention((RelativeClause)relativeClauseMessage);
		}
		
		return ref;

	}

	/**
	 * A possessive adjective is built as a plain pronominal reference from number, gender and
	 * person. Person defaults to "third", as in the pronoun branch of buildNPExpression.
	 */
	public static Expression buildPossessiveAdjectiveExpression(FD data) {

		Expression possRef = null;

		String givenNumber = null;
		String givenGender = null;
		String givenPerson = "third";

		if (data.haveAttribute("number"))
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();

		if (data.haveAttribute("gender"))
			givenGender = ((AtomFD) data.getValueFor("gender")).getValue();

		// defaulted to be third person
		if (data.haveAttribute("person"))
			givenPerson = ((AtomFD) data.getValueFor("person")).getValue();

		possRef = ExpressionFactory.buildPronominalReference(givenPerson,
				givenNumber, givenGender);

		return possRef;

	}

	/**
	 * create the adjective expression according to data. attributes read for
	 * the AP are: - lex : the lexical item used to realize the AP (adjective
	 * lex)
	 * 
	 * - number
	 * 
	 * - gender
	 * 
	 * - degree
	 * 
	 * - direction
	 * 
	 * - definite (only used together with degree and direction)
	 * 
	 * - term-of-comparison: NP
	 * 
	 * - adverb: an adverb related to the adjective
	 * 
	 * - pp-complement: a PP complemented into the AP
	 * 
	 * @param data
	 *            the FD describing the adjective entry
	 * @return the abstract version of the adjective expression (corresponding
	 *         to the entry described in data)
	 */
	public static Expression buildAPExpression(FD data) {

		// All features start as "", so isEmpty() stands for "attribute absent" throughout this
		// method.
		Expression ref = null;

		String givenLex = "";
		String givenGender = "";
		String givenNumber = "";
		String givenDegree = "";
		String givenDirection = "";
		String givenDefinite = "";

		if (data.haveAttribute("lex"))
			givenLex = ((AtomFD) data.getValueFor("lex")).getValue();

		if (data.haveAttribute("gender"))
			givenGender = ((AtomFD) data.getValueFor("gender")).getValue();

		if (data.haveAttribute("number"))
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();

		if (data.haveAttribute("degree"))
			givenDegree = ((AtomFD) data.getValueFor("degree")).getValue();

		if (data.haveAttribute("direction"))
			givenDirection = ((AtomFD) data.getValueFor("direction"))
					.getValue();

		if (data.haveAttribute("definite"))
			givenDefinite = ((AtomFD) data.getValueFor("definite")).getValue();

		APExpression ap = null;

		// A graded form is built only when both degree and direction are given. A definite value
		// is used only in that case and is ignored for a plain adjective. Example: degree
		// "comparative" with no direction falls back to the plain form.
		if ((!givenDegree.isEmpty()) && (!givenDirection.isEmpty())) {
			ap = ExpressionFactory.buildAdjectiveExpression(givenLex,
					givenDegree, givenDirection);
			if (!givenDefinite.isEmpty()) {
				ap.setDefinite(givenDefinite);
			}

		} else {

			ap = ExpressionFactory.buildAdjectiveExpression(givenLex);
		}

		if (!givenNumber.isEmpty())
			ap.setNumber(givenNumber);

		if (!givenGender.isEmpty())
			ap.setGender(givenGender);

		// The comparison term is taken from the "head" of the term-of-comparison entry and always
		// built as an NP.
		if (data.haveAttribute("term-of-comparison")) {
			FD fdForTermConstruct = data
					.getValueFor("term-of-comparison");
			FD fdForTerm = fdForTermConstruct.getValueFor("head");

			Expression expression4Term = buildNPExpression(fdForTerm);
			ap.setTermOfComparisonExpression((NPExpression) expression4Term);
		}

		if (data.haveAttribute("pp-complement")) {
			FD fdForComplement = data.getValueFor("pp-complement");
			Expression reference4Term = buildPPExpression(fdForComplement);
			ap.setPPComplement((PPExpression) reference4Term);
		}

		// The adverb entry must contain "lex"; only that string reaches the adjective.
		if (data.haveAttribute("adverb")) {
			FD fdForAdverb = data.getValueFor("adverb");
			String adverbLex = ((AtomFD) fdForAdverb.getValueFor("lex"))
					.getValue();
			ap.setAdverb(adverbLex);
		}

		ref = ap;

		return ref;
	}

	/**
	 * Builds a prepositional expression from the preposition's nested "lex" and its head. The
	 * preposition is "" when "prep" is absent, and the head is null when "head" is absent.
	 */
	public static Expression buildPPExpression(FD data) {

		Expression ref = null;

		String prep = "";
		Expression ref4head = null;

		if (data.haveAttribute("prep")) {
			FD fdForPrep = data.getValueFor("prep");
			prep = ((AtomFD) fdForPrep.getValueFor("lex")).getValue();
		}

		if (data.haveAttribute("head")) {
			FD fdForHead = data.getValueFor("head");
			// The default string can never equal "conjunction", so a head without a category is
			// built as an NP. The result of a conjunction head must also be an NPExpression to
			// pass the cast at the factory call.
			String cat = "<[SR2TRC] No cat found in FD>";
			if (fdForHead.haveAttribute("cat"))
				cat = ((AtomFD) fdForHead.getValueFor("cat")).getValue();

			if (cat.equalsIgnoreCase("conjunction")) {
				
				ref4head = buildConjunctionExpression(fdForHead);
			} else {

				ref4head = buildNPExpression(fdForHead);
			}
		}

		ref = ExpressionFactory.buildPreppositionalExpression(prep,
				(NPExpression) ref4head);

		return ref;
	}

	/**
	 * Collects the members of a conjunction chain into a composite expression. The list type and
	 * builder follow the "type" atom: np gives NPs, adjective or adjective-phrase gives APs, and
	 * anything else goes through buildExpressionFromFD. The "gender" and "number" atoms are
	 * applied only to the adjective composite.
	 */
	public static Expression buildConjunctionExpression(FD data) {

		String type = "";
		FD fd4type = null;
		String gender = "";
		FD fd4gender = null;
		String number = "";
		FD fd4number = null;
		FD fd4head = null;
		FD fd4tail = null;

		if (data.haveAttribute("type")) {

			fd4type = data.getValueFor("type");
			type = ((AtomFD) fd4type).getValue();
		}

		if (data.haveAttribute("gender")) {

			fd4gender = data.getValueFor("gender");
			gender = ((AtomFD) fd4gender).getValue();
		}

		if (data.haveAttribute("number")) {

			fd4number = data.getValueFor("number");
			number = ((AtomFD) fd4number).getValue();
		}

		if (data.haveAttribute("conjunct")) {

			fd4head = data.getValueFor("conjunct");
		}

		if (data.haveAttribute("conjunction-tail")) {

			fd4tail = data.getValueFor("conjunction-tail");
		}

		Expression compoundExpression = null;

		if (type.equalsIgnoreCase("np")) {

			List<NPExpression> conjuncts = new LinkedList<NPExpression>();

			// The loop builds the current head while the tail is still an FD rather than an atom,
			// then moves head and tail one step down the chain. The last head is built after the
			// loop ends. Example: conjunct A, tail {conjunct B, tail {conjunct C, tail atom}}
			// builds A and B inside the loop and C after it, giving [A, B, C].
			while (!(fd4tail instanceof AtomFD)) {

				// The "type" FD is copied into the conjunct as its "cat". This tells the builder,
				// and buildExpressionFromFD in the generic branch, which category the member is.
				fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
				NPExpression headConjunctHere = (NPExpression) buildNPExpression(fd4head);

				conjuncts.add(headConjunctHere);

				if (fd4tail.haveAttribute("conjunct")) {

					fd4head = fd4tail.getValueFor("conjunct");
				}

				if (fd4tail.haveAttribute("conjunction-tail")) {

					fd4tail = fd4tail.getValueFor("conjunction-tail");
				}
			}

			fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
			NPExpression headConjunctHere = (NPExpression) buildNPExpression(fd4head);

			conjuncts.add(headConjunctHere);

			compoundExpression = ExpressionFactory
					.buildCompositeNPReference(conjuncts);

			return compoundExpression;

		}

		if (type.equalsIgnoreCase("adjective")
				|| type.equalsIgnoreCase("adjective-phrase")) {

			List<APExpression> conjuncts = new LinkedList<APExpression>();

			while (!(fd4tail instanceof AtomFD)) {

				fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
				APExpression headConjunctHere = (APExpression) buildAPExpression(fd4head);

				conjuncts.add(headConjunctHere);

				if (fd4tail.haveAttribute("conjunct")) {

					fd4head = fd4tail.getValueFor("conjunct");
				}

				if (fd4tail.haveAttribute("conjunction-tail")) {

					fd4tail = fd4tail.getValueFor("conjunction-tail");
				}
			}

			fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
			APExpression headConjunctHere = (APExpression) buildAPExpression(fd4head);

			conjuncts.add(headConjunctHere);

			compoundExpression = ExpressionFactory
					.buildCompositeAPReference(conjuncts);

			// The adjective composite is marked to be realised as a conjunction, and the
			// conjunction's own gender and number, when given, are copied onto it.
			CompositeAPReference compAP = (CompositeAPReference) compoundExpression;
			compAP.setRealiseAsConjunction();

			if (!gender.isEmpty() || !number.isEmpty()) {

				if (!gender.isEmpty()) {
					compAP.setGender(gender);
				}

				if (!number.isEmpty()) {
					compAP.setNumber(number);
				}
			}

			return compoundExpression;

		} else {

			// The generic branch covers every type other than adjective or adjective-phrase that
			// did not already return as np, including an empty type.
			List<Expression> conjuncts = new LinkedList<Expression>();

			while (!(fd4tail instanceof AtomFD)) {

				fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
				Expression headConjunctHere = buildExpressionFromFD(fd4head);

				conjuncts.add(headConjunctHere);

				if (fd4tail.haveAttribute("conjunct")) {

					fd4head = fd4tail.getValueFor("conjunct");
				}

				if (fd4tail.haveAttribute("conjunction-tail")) {

					fd4tail = fd4tail.getValueFor("conjunction-tail");
				}
			}

			fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
			Expression headConjunctHere = buildExpressionFromFD(fd4head);

			conjuncts.add(headConjunctHere);

			compoundExpression = ExpressionFactory
					.buildCompositeExpression(conjuncts);

			return compoundExpression;

		}

	}

	/**
	 * Mirrors buildConjunctionExpression but walks "element" and "sequence-tail" instead of
	 * "conjunct" and "conjunction-tail". The NP and generic composites are explicitly marked not
	 * to be realised as a conjunction; the adjective composite gets no such flag here.
	 */
	public static Expression buildSequence(FD data) {

		String type = "";
		FD fd4type = null;
		String gender = "";
		FD fd4gender = null;
		String number = "";
		FD fd4number = null;
		FD fd4head = null;
		FD fd4tail = null;

		if (data.haveAttribute("type")) {

			fd4type = data.getValueFor("type");
			type = ((AtomFD) fd4type).getValue();
		}

		if (data.haveAttribute("gender")) {

			fd4gender = data.getValueFor("gender");
			gender = ((AtomFD) fd4gender).getValue();
		}

		if (data.haveAttribute("number")) {

			fd4number = data.getValueFor("number");
			number = ((AtomFD) fd4number).getValue();
		}

		if (data.haveAttribute("element")) {

			fd4head = data.getValueFor("element");
		}

		if (data.haveAttribute("sequence-tail")) {

			fd4tail = data.getValueFor("sequence-tail");
		}

		Expression compoundExpression = null;

		if (type.equalsIgnoreCase("np")) {

			List<NPExpression> conjuncts = new LinkedList<NPExpression>();

			// The walk is the same as in buildConjunctionExpression: each member except the last
			// is built inside the loop, and the last is built after the tail becomes an AtomFD.
			while (!(fd4tail instanceof AtomFD)) {

				fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
				NPExpression headConjunctHere = (NPExpression) buildNPExpression(fd4head);

				conjuncts.add(headConjunctHere);

				if (fd4tail.haveAttribute("element")) {

					fd4head = fd4tail.getValueFor("element");
				}

				if (fd4tail.haveAttribute("sequence-tail")) {

					fd4tail = fd4tail.getValueFor("sequence-tail");
				}
			}

			fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
			NPExpression headConjunctHere = (NPExpression) buildNPExpression(fd4head);

			conjuncts.add(headConjunctHere);

			compoundExpression = ExpressionFactory
					.buildCompositeNPReference(conjuncts);

			CompositeNPReference compNP = (CompositeNPReference) compoundExpression;
			compNP.setNotRealiseAsConjunction();

			return compoundExpression;

		}

		if (type.equalsIgnoreCase("adjective")
				|| type.equalsIgnoreCase("adjective-phrase")) {

			List<APExpression> conjuncts = new LinkedList<APExpression>();

			while (!(fd4tail instanceof AtomFD)) {

				fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
				APExpression headConjunctHere = (APExpression) buildAPExpression(fd4head);

				conjuncts.add(headConjunctHere);

				if (fd4tail.haveAttribute("element")) {

					fd4head = fd4tail.getValueFor("element");
				}

				if (fd4tail.haveAttribute("sequence-tail")) {

					fd4tail = fd4tail.getValueFor("sequence-tail");
				}
			}

			fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
			APExpression headConjunctHere = (APExpression) buildAPExpression(fd4head);

			conjuncts.add(headConjunctHere);

			compoundExpression = ExpressionFactory
					.buildCompositeAPReference(conjuncts);

			// Gender and number from the sequence FD are set through the APExpression interface on
			// the whole composite, not on each member.
			if (!gender.isEmpty() || !number.isEmpty()) {

				APExpression apCompound = (APExpression) compoundExpression;

				if (!gender.isEmpty()) {
					apCompound.setGender(gender);
				}

				if (!number.isEmpty()) {
					apCompound.setNumber(number);
				}
			}

			return compoundExpression;

		} else {

			List<Expression> conjuncts = new LinkedList<Expression>();

			while (!(fd4tail instanceof AtomFD)) {

				fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
				Expression headConjunctHere = buildExpressionFromFD(fd4head);

				conjuncts.add(headConjunctHere);

				if (fd4tail.haveAttribute("element")) {

					fd4head = fd4tail.getValueFor("element");
				}

				if (fd4tail.haveAttribute("sequence-tail")) {

					fd4tail = fd4tail.getValueFor("sequence-tail");
				}
			}

			fd4head = fd4head.enrich("cat", (GenericFD) fd4type);
			Expression headConjunctHere = buildExpressionFromFD(fd4head);

			conjuncts.add(headConjunctHere);

			compoundExpression = ExpressionFactory
					.buildCompositeExpression(conjuncts);

			CompositeExpression compExpression = (CompositeExpression) compoundExpression;
			compExpression.setNotRealiseAsConjunction();

			return compoundExpression;

		}

	}

	/**
	 * Wraps a clause as an expression. The FD is printed to standard output, the clause is built
	 * by SurReal2TAPClauseConverter.buildClause, and ExpressionFactory turns it into an event
	 * reference.
	 */
	public static Expression buildEventReference(FD data) {

		System.out
				.println("[SR2TRC] Trying to convert (clause) expression for "
						+ data);

		Clause clauseToHandle = SurReal2TAPClauseConverter.buildClause(data);

		Expression eventReference = ExpressionFactory
				.buildEventReference(clauseToHandle);

		return eventReference;
	}

}
