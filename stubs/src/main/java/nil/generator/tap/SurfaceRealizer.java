package nil.generator.tap;

import nil.generator.tap.types.discourse.Discourse;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public interface SurfaceRealizer {

    public String realize(Discourse discourse);
}
