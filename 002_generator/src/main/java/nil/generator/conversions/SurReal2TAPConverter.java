/*
 * Entry point that turns a top-level FD into a realizer clause. It removes none-valued attributes,
 * reads the FD's cat and dispatches on it to the clause or expression converters. A relative
 * clause is returned bare. Every other result is added to a new clause collection, numbered from a
 * static counter shared by all calls.
 */
package nil.generator.conversions;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.tap.types.discourse.Clause;
import nil.generator.tap.types.discourse.ClauseFactory;
import nil.generator.tap.types.discourse.expressions.Expression;

public class SurReal2TAPConverter {
    /**
     * Incremented once for each non-relative FD converted and never reset, so each enveloping
     * collection gets the next number.
     */
    static int discourseCount = 0;

    /**
     * interface with the TAP realizer
     */
    public static Clause buildClauseFromFD(FD data) {
        data = SurReal2TAPHandler.withoutNones(data);
        String cat = SurReal2TAPHandler.getCat(data);
        Clause messageFound = null;

        //these clauses should not form a discourse
        if (cat.equalsIgnoreCase("relative-clause")) {
            messageFound = SurReal2TAPClauseConverter.buildRelativeClause(data);
            return messageFound;
        }

        Clause envelopingDiscourse = ClauseFactory.buildClauseCollection(discourseCount++);

        ///starting the processing
        if (cat.equalsIgnoreCase("clause")) {
            messageFound = SurReal2TAPClauseConverter.buildClause(data);
        } else
        if (cat.equalsIgnoreCase("conjunction")) {
            if (data.haveAttribute("type")) {
                FD fd4type = data.getValueFor("type");
                String type = ((AtomFD)fd4type).getValue();

                //this construction only for when a full clause is being conjuncted
                if (type.equalsIgnoreCase("clause"))
                    messageFound = SurReal2TAPClauseConverter.buildConjunctionClause(data);
                else {
                    Expression ref = SurReal2TAPExpressionConverter.buildExpressionFromFD(data);
                    messageFound = ClauseFactory.buildExpressionClause(ref);
                }
            }
        } else
        if (cat.equalsIgnoreCase("modifier-clause")) {
            Expression ref = SurReal2TAPClauseConverter.buildModifierClause(data, "normal");
            messageFound = ClauseFactory.buildExpressionClause(ref);
        } else {
            //assume data contains a head, as might happen in conj phrasing
            Expression ref = SurReal2TAPExpressionConverter.buildExpressionFromFD(data);
            messageFound = ClauseFactory.buildExpressionClause(ref);
        }

        envelopingDiscourse.add(messageFound);
        return envelopingDiscourse;
    }
}
