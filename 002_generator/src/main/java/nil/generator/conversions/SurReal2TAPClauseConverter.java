/*
 * Converts feature-structure (FD) descriptions of sentences into clause objects for the TAP
 * realizer. buildClause is the core. It reads the clause-level attributes, filling in defaults,
 * and builds an existential, copulative or lexical clause from the agent and role sub-FDs. It then
 * attaches circumstantials through processCircumstantials. The relative, modifier and conjunction
 * builders each call buildClause on nested sentence FDs, and processCircumstantials calls back
 * into buildModifierClause, so conversion recurses through nested FDs. Agents, objects and
 * adjuncts are turned into expressions by SurReal2TAPExpressionConverter.
 */
package nil.generator.conversions;

import java.util.LinkedList;
import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.tap.types.discourse.Clause;
import nil.generator.tap.types.discourse.ClauseFactory;
import nil.generator.tap.types.discourse.CopulativeClause;
import nil.generator.tap.types.discourse.ExistentialClause;
import nil.generator.tap.types.discourse.LexicalClause;
import nil.generator.tap.types.discourse.RelativeClause;
import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.tap.types.discourse.expressions.ExpressionFactory;
import nil.generator.tap.types.discourse.expressions.LexicalItem;
import nil.generator.tap.types.discourse.expressions.NPExpression;
import nil.generator.tap.types.discourse.expressions.PPExpression;

public class SurReal2TAPClauseConverter {

    /** builds PPExpression for dependent clauses; the prepositional marker
           is used only when marker = yes and a marker-rel is given
     */
    public static PPExpression buildModifierClause(FD data, String position) {
        // Both strings start empty, so when the "marker" attribute is missing the test against
        // "yes" fails and the preposition passed to the factory is the empty string.
        String hasMarker = "";
        String marker = "";

        if(data.haveAttribute("marker"))
            hasMarker = ((AtomFD)data.getValueFor("marker")).getValue();

        // marker-rel is read as an entry whose value is an atom, so the FD must have that shape or
        // the casts throw; with marker "yes" but no marker-rel the marker stays empty.
        if(hasMarker.equalsIgnoreCase("yes") && data.haveAttribute("marker-rel"))
            marker = ((AtomFD)((EntryFD)data.getValueFor("marker-rel")).getValue()).getValue();

        FD sentence = data.getValueFor("sent");
        Clause modifierClause = buildClause(sentence);
        // The nested clause is wrapped as an event noun-phrase reference so that it can fill the
        // object slot of a prepositional expression headed by the marker.
        NPExpression eventNPRef = ExpressionFactory.buildEventReference(modifierClause);

        PPExpression modifierClausePPRef = ExpressionFactory.buildPreppositionalExpression(marker, eventNPRef);
        // Callers pass "normal", "head" or "initial", which is the circumstantial slot the
        // resulting PP is realized in.
        modifierClausePPRef.setPosition(position);

        return modifierClausePPRef;
    }

    public static Clause buildRelativeClause(FD data) {
        // Starts from an empty relative clause and fills it in: the marker only under the same
        // yes-plus-marker-rel rule as buildModifierClause, the relation target from related-to,
        // and the message from the "sent" sub-FD.
        RelativeClause relClause = ClauseFactory.buildRelativeClause();
        String hasMarker = "";
        String markerRel = "";
        String relatedTo = "";

        if (data.haveAttribute("marker"))
            hasMarker = ((AtomFD) data.getValueFor("marker")).getValue();

        if (hasMarker.equalsIgnoreCase("yes") && data.haveAttribute("marker-rel")) {
            markerRel = ((AtomFD) ((EntryFD) data.getValueFor("marker-rel"))
                    .getValue()).getValue();
            relClause.setSpecifiedMarker(markerRel);
        }

        // Unlike marker-rel, related-to is read directly as an atom, without an enclosing entry.
        if (data.haveAttribute("related-to")) {
            relatedTo = ((AtomFD)data.getValueFor("related-to")).getValue();
            relClause.setRelationTarget(relatedTo);
        }

         FD sentence = data.getValueFor("sent");
         Clause clause = buildClause(sentence);
         relClause.setMessage(clause);

        return relClause;
    }

    /**
     * interface with the TAP realizer
     */
    public static Clause buildClause(FD data) {
        // Defaults: process "lexical", mood "indicative", voice "active", and tense "present", or
        // "infinitive" when the mood is infinitive; polarity and punctuation stay empty when
        // absent, so their setters below are skipped.
        String process = "";
        String mood = "";
        String voice = "";
        String tense = "";
        // Modality alone starts as null because it is tested against null, not emptiness, before
        // setModality is called.
        String modality = null;
        String polarity = "";
        String punctuation ="";

        FD agent = null;
        Clause clause = null;

        ///process
        if (data.haveAttribute("process"))
            process = ((AtomFD) data.getValueFor("process")).getValue();
        else
            process = "lexical";

        ///mood
        if (data.haveAttribute("mood"))
            mood = ((AtomFD) data.getValueFor("mood")).getValue();
        else
            mood = "indicative";

        ///voice
        if (data.haveAttribute("voice"))
            voice = ((AtomFD) data.getValueFor("voice")).getValue();
        else
            voice = "active";

        ///tense
        if (data.haveAttribute("tense"))
            tense = ((AtomFD) data.getValueFor("tense")).getValue();
        else
        if (mood.equalsIgnoreCase("infinitive"))
            tense = "infinitive";
        else
            tense = "present";

        ///modal
        if (data.haveAttribute("modal"))
            modality = ((AtomFD) data.getValueFor("modal")).getValue();

        ///polarity
        if (data.haveAttribute("polarity"))
            polarity = ((AtomFD) data.getValueFor("polarity")).getValue();

        ///punctuation
        if (data.haveAttribute("punctuation"))
            punctuation = ((AtomFD) data.getValueFor("punctuation")).getValue();

        ///starting subcategorization process

        ///agent
        Expression ag = null;
        // The agent is optional; when it is absent, ag stays null and null is passed as the
        // subject to every clause factory below.
        if (data.haveAttribute("agent")) {
            agent = data.getValueFor("agent");
            ag = SurReal2TAPExpressionConverter.buildExpressionFromFD(agent);
        }

        ///existential clause
        /**
         * may not have an agent, and may carry a state
         */
        if (process.equalsIgnoreCase("existential")) {
            // The agent is cast to NPExpression, so an agent FD that converts to another kind of
            // expression throws here.
            clause = ClauseFactory.buildExistentialClause((NPExpression) ag);

            if (data.haveAttribute("state")) {
                FD stateFD = data.getValueFor("state");
                // The state's lexeme is read from its "lex" atom and built as a lexical item
                // tagged "prep", then stored on the existential clause.
                String state = ((AtomFD) stateFD.getValueFor("lex")).getValue();
                LexicalItem stateAdverb = ExpressionFactory.buildLexicalItem(state, "prep");

                //set it as the relator
                ExistentialClause exMess = (ExistentialClause) clause;
                exMess.setState(stateAdverb);
            }
        }
        // The process checks are separate ifs, but the three values are distinct, so at most one
        // branch builds the clause; only these three process values produce a clause for the
        // common settings applied after them.
        if (process.equalsIgnoreCase("copulative")) {
            //and an attribute
            FD attribute = null;
            Expression attributeTC = null;
            if (data.haveAttribute("attribute")) {
                attribute = data.getValueFor("attribute");
                attributeTC = SurReal2TAPExpressionConverter.buildExpressionFromFD(attribute);

                clause = ClauseFactory.buildCopulativeClause((NPExpression) ag, attributeTC);
            } else {
                // Without an attribute, the whole FD is printed as a warning and the subject-only
                // factory is used.
                System.out.println("WARNING: [SR2TCC] No attribute "+
                        "identified for copulative clause: \n"+data);
                clause = ClauseFactory.buildCopulativeClause((NPExpression) ag);
            }

            //enter special verb choice
            if (data.haveAttribute("verb-choice")) {
                // verb-choice is only honoured for copulative clauses and is passed through
                // unchanged.
                String verbChoice = ((AtomFD) data.getValueFor("verb-choice")).getValue();
                CopulativeClause copClause = (CopulativeClause) clause;
                copClause.setSpecialVerbChoice(verbChoice);
            }
        }
        if (process.equalsIgnoreCase("lexical")) {
            // When there is no action, the lexical clause is built with an empty action string;
            // reflexive is read from the action FD, not from the clause FD.
            String action = "";
            FD actionFD = null;
            String reflexive = "";
            if (data.haveAttribute("action")) {
                actionFD = data.getValueFor("action");
                action = ((AtomFD) actionFD.getValueFor("lex")).getValue();

                if(actionFD.haveAttribute("reflexive"))
                    reflexive = ((AtomFD) actionFD.getValueFor("reflexive")).getValue();
            }

            LexicalClause lexMess = (LexicalClause) ClauseFactory.buildLexicalClause((NPExpression) ag, action);

            if (reflexive.equalsIgnoreCase("yes"))
                lexMess.makeActionReflexive();

            FD affectedFD = null;
            Expression affectedTC = null;
            boolean isPerson = false;
            if (data.haveAttribute("affected")) {
                affectedFD = data.getValueFor("affected");

                //to check whether they are indicated as persons
                if (affectedFD.haveAttribute("is-person")) {
                    FD isPersonFD = affectedFD.getValueFor("is-person");
                    // is-person is compared through the FD's string form; when it is "yes", the
                    // "head" sub-FD replaces the affected FD, so only the head is converted and
                    // then flagged as a person.
                    if (isPersonFD.toString().equalsIgnoreCase("yes")) {
                        isPerson = true;
                        affectedFD = affectedFD.getValueFor("head");
                    }
                }
                affectedTC = SurReal2TAPExpressionConverter.buildExpressionFromFD(affectedFD);
                // The cast requires the affected FD to convert to a noun phrase.
                NPExpression affectedNPRef = (NPExpression) affectedTC;

                if (isPerson)
                    affectedNPRef.setIsPerson();

                //enter this into the clause structure
                lexMess.setObjectReference(affectedNPRef);
            }

            FD indObjFD = null;
            Expression indObjTC = null;
            if (data.haveAttribute("indirect-object")) {
                indObjFD = data.getValueFor("indirect-object");

                //is it ommitted?
                boolean shouldBeOmmited = false;
                // The attribute name "ommitted" must match the input FDs exactly; any value other
                // than "yes" keeps the object realized.
                if(indObjFD.haveAttribute("ommitted")){
                    String ommit = ((AtomFD)indObjFD.getValueFor("ommitted")).getValue();
                    if(ommit.equalsIgnoreCase("yes"))
                        shouldBeOmmited = true;
                }

                //continue
                if(indObjFD.haveAttribute("head"))
                    indObjFD = indObjFD.getValueFor("head");
                // The omission flag was read from the outer FD before it is replaced by its
                // "head", so the flag still applies to the converted head.
                indObjTC = SurReal2TAPExpressionConverter.buildExpressionFromFD(indObjFD);

                // An omitted indirect object is still built and attached; it is only marked, so
                // the realizer can drop it.
                if(shouldBeOmmited)
                    indObjTC.setOmmit();
                
                //enter this into the clause structure
                lexMess.setIndObjectReference((NPExpression) indObjTC);

                //setting special pron move
                if (data.haveAttribute("dative-move")) {
                    // dative-move is read from the clause FD, not the object FD, and is only
                    // consulted when an indirect object exists.
                    String datMov = ((AtomFD)data.getValueFor("dative-move")).getValue();
                    if (datMov.equalsIgnoreCase("yes"))
                        lexMess.setDativeMove();
                }

            // This check sits inside the indirect-object block, so emph-pronoun is ignored for
            // clauses without an indirect object.
            if (data.haveAttribute("emph-pronoun")) {
                    String emphPron = ((AtomFD) data.getValueFor("emph-pronoun")).getValue();
                    if (emphPron.equalsIgnoreCase("yes"))
                        lexMess.setEmphaticPronoun();
                }
            }

            clause = lexMess;
        }

        ///entering info into the clause
        clause.setMood(mood);
        clause.setVoice(voice);
        clause.setTense(tense);

        //optionals
        if (modality != null)
            clause.setModality(modality);

        // Only "negative" changes polarity; any other value leaves the clause's default.
        if (polarity.equalsIgnoreCase("negative"))
            clause.setNegativePolarity();

        if(!punctuation.isEmpty())
            clause.setPunctuation(punctuation);

        //unmarked number as in Spanish 'duro' vs. 'duros'
        if(data.haveAttribute("number")){
            // The number value is copied as-is, letting a copulative attribute agree without a
            // marked noun.
            String number4CopulativeSentence = ((AtomFD)data.getValueFor("number")).getValue();
            clause.setNumber(number4CopulativeSentence);
        }

        ///checking for the three possible circumstancial roles
        if (data.haveAttribute("circumstancial")) {
            // The three circumstantial kinds are handled in the order normal, head, initial, and
            // each appends to the same PP and adverb lists; head-circumstancial is first unwrapped
            // to its "head" sub-FD.
            FD circumstancialFD = data.getValueFor("circumstancial");

            processCircumstantials(circumstancialFD, clause, "normal");
        }
        if (data.haveAttribute("head-circumstancial")) {
            FD circumstancialFD = data.getValueFor("head-circumstancial");
            circumstancialFD = circumstancialFD.getValueFor("head");

            processCircumstantials(circumstancialFD, clause, "head");
        }

        if (data.haveAttribute("initial-circumstancial")) {
            FD circumstancialFD = data.getValueFor("initial-circumstancial");

            processCircumstantials(circumstancialFD, clause, "initial");
        }

        return clause;
    }

    /**
     * builds a conjunction clause, either by the simple conjunction operator
     *    as in Ven y guapas ('come and pretty'), or for more complex
     *    messages, when a full message (like 'Con y sin saberlo')
     *    is conjuncted (as sentential conjunction, general case)
     */
    public static Clause buildConjunctionClause(FD data) {
        // The conjunction FD is a right-nested chain: "conjunct" holds the first element and
        // "conjunction-tail" holds either another conjunct/tail pair or an atom that ends the
        // chain.
        String type = "";
        FD fd4type = null;

        /**
         * FD head (left hand side), and
         * FD tail (right hand side)
         */
        FD fd4head = null;
        FD fd4tail = null;

        //get type
        if (data.haveAttribute("type")) {
            fd4type = data.getValueFor("type");
            type = ((AtomFD) fd4type).getValue();
        }

        //get conjunct
        if (data.haveAttribute("conjunct"))
            fd4head = data.getValueFor("conjunct");

        //get tail
        if (data.haveAttribute("conjunction-tail"))
            fd4tail = data.getValueFor("conjunction-tail");

        // Example: A with tail (B with tail (C with an atom tail)). The first pass builds A and
        // steps to B. The second builds B, steps to C and reaches the atom tail, which ends the
        // loop. C is built after the loop, giving the list [A, B, C].
        List<Clause> listOfMessages = new LinkedList<Clause>();
        //the tail is treated as in linked-list of binary trees
        //  therefore important to grab the element in FD head, always first
        while (!(fd4tail instanceof AtomFD)) {
            // Each conjunct is given the conjunction's type as its cat before being built as a
            // clause.
            fd4head = fd4head.enrich("cat", (GenericFD) fd4type);

            //building head clause
            Clause headConjunctHere = buildClause(fd4head);
            listOfMessages.add(headConjunctHere);

            if (fd4tail.haveAttribute("conjunct"))
                fd4head = fd4tail.getValueFor("conjunct");

            if (fd4tail.haveAttribute("conjunction-tail"))
                fd4tail = fd4tail.getValueFor("conjunction-tail");
        }
        fd4head = fd4head.enrich("cat", (GenericFD) fd4type);

        //building head clause
        Clause headConjunctHere = buildClause(fd4head);
        listOfMessages.add(headConjunctHere);

        //build conjunctive clause
        Clause conjunctiveClause = ClauseFactory.buildClauseCollection(listOfMessages);
        // Flags the collection so its members are realized joined as a conjunction rather than as
        // separate messages.
        conjunctiveClause.setRealizeAsConjunction();

        return conjunctiveClause;
    }

    /**
     * Converts one circumstantial FD and files the result by kind. A PP goes into the clause's PP
     * list and an adverb into its adverb list. Conjunctions and sequences are split into their
     * members, and modifier clauses become PPs. Each result is tagged with the given position.
     */
    public static void processCircumstantials(FD circumstancialFD, Clause clause, String position) {
        Expression circumstantialRef = SurReal2TAPExpressionConverter.buildExpressionFromFD(circumstancialFD);
        // The clause's existing lists are fetched, appended to and set back at the end, so
        // circumstantials from earlier calls are kept.
        List<PPExpression> listOfPPs = clause.getPPs();
        List<LexicalItem> listOfAdverbs = clause.getAdverbs();

        // cat is only consulted when the converted expression is neither a PP nor a lexical item.
        String cat = SurReal2TAPHandler.getCat(circumstancialFD);

        if (circumstantialRef instanceof PPExpression) {
            circumstantialRef.setPosition(position);
            listOfPPs.add((PPExpression) circumstantialRef);
        } else if (circumstantialRef instanceof LexicalItem) {
            circumstantialRef.setPosition(position);
            LexicalItem item = (LexicalItem) circumstantialRef;
            // A lexical item that is not an adverb is reported and left out of both lists.
            if (item.getPOSTag().equalsIgnoreCase("adverb"))
                listOfAdverbs.add(item);
            else
                System.out.println("ERROR: [SR2TCC] Found as circumstantial"
                        + " lexical item that is not adverb!");
        } else if (cat.equalsIgnoreCase("conjunction") ||
                cat.equalsIgnoreCase("sequence")) {
            // Each member gets the position and goes to the adverb or PP list by its type; members
            // of other types are skipped.
            List<Expression> listOfComplements = circumstantialRef.getExpressions();
            for (Expression comp : listOfComplements) {
                comp.setPosition(position);
                if (comp instanceof LexicalItem)
                    listOfAdverbs.add((LexicalItem) comp);
                if (comp instanceof PPExpression)
                    listOfPPs.add((PPExpression) comp);
            }

            // Only a conjunction marks the adjuncts at this position for conjunctive realization;
            // a sequence leaves them as a plain list.
            if (cat.equalsIgnoreCase("conjunction")) {
                clause.setRealizeAdjunctsAsConjunction(position);
            }
        } else if (cat.equalsIgnoreCase("modifier-clause")) {
            // The modifier clause is rebuilt from the original FD; the expression converted above
            // is not used in this branch.
            PPExpression modifierClausePPRef = buildModifierClause(circumstancialFD, position);
            listOfPPs.add(modifierClausePPRef);
        }

        clause.setAdverbs(listOfAdverbs);
        clause.setPPs(listOfPPs);
    }
}
