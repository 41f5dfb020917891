package nil.generator.tap.types.discourse.expressions;

import java.util.LinkedList;
import java.util.List;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public abstract class Expression {

    private boolean ommit = false;
    private String position;
    protected List<Expression> expressions = new LinkedList<Expression>();

    public boolean getOmmit() {
        return ommit;
    }

    public void setOmmit() {
        this.ommit = true;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /** The parts of a composite expression; empty for any other. */
    public List<Expression> getExpressions() {
        return expressions;
    }
}
