package nil.generator.tap.modules.surfaceRealizers;

import nil.generator.surreal.FD;
import nil.generator.tap.types.discourse.ExistentialClause;
import nil.generator.tap.types.discourse.CopulativeClause;
import nil.generator.tap.types.discourse.LexicalClause;
import nil.generator.tap.types.discourse.RelativeClause;
import nil.generator.tap.types.discourse.ExpressionClause;
import nil.generator.tap.types.discourse.expressions.NPCommonReference;
import nil.generator.tap.types.discourse.expressions.NPPronominalReference;
import nil.generator.tap.types.discourse.expressions.NPPronominalGenitiveReference;
import nil.generator.tap.types.discourse.expressions.NPProperNameReference;
import nil.generator.tap.types.discourse.expressions.EventNPReference;
import nil.generator.tap.types.discourse.expressions.DiscourseNPReference;
import nil.generator.tap.types.discourse.expressions.PPExpression;
import nil.generator.tap.types.discourse.expressions.APExpression;
import nil.generator.tap.types.discourse.expressions.LexicalItem;
import nil.generator.tap.types.discourse.expressions.CompositeExpression;
import nil.generator.tap.types.discourse.expressions.CompositeNPReference;
import nil.generator.tap.types.discourse.expressions.CompositeAPReference;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public interface Visitor2FD {

    public FD process(ExistentialClause data);
    public FD process(CopulativeClause data);
    public FD process(LexicalClause data);
    public FD process(RelativeClause data);
    public FD process(ExpressionClause data);
    public FD process(NPCommonReference data);
    public FD process(NPPronominalReference data);
    public FD process(NPPronominalGenitiveReference data);
    public FD process(NPProperNameReference data);
    public FD process(EventNPReference data);
    public FD process(DiscourseNPReference data);
    public FD process(PPExpression data);
    public FD process(APExpression data);
    public FD process(LexicalItem data);
    public FD process(CompositeExpression data);
    public FD process(CompositeNPReference data);
    public FD process(CompositeAPReference data);
}
