package nil.generator.tap.types.discourse;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public interface DiscourseEntity {

    public FD acceptVisitor(Visitor2FD visitor);
}
