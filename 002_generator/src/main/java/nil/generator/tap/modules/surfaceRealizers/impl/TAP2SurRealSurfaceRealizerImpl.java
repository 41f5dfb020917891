package nil.generator.tap.modules.surfaceRealizers.impl;

import java.util.LinkedList;
import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.Clause;
import nil.generator.tap.types.discourse.DiscourseEntity;
import nil.generator.tap.types.discourse.RelativeClause;

public class TAP2SurRealSurfaceRealizerImpl extends SurRealSurfaceRealizerImpl{
    /**
     * The converter holds a reference back to this realizer.
     */
    Visitor2FD converter2FD = new TAP2FDVisitorImpl(this);
    
    @Override
    public String realizeClause (Clause mess){
        return realizeFDs(realizeClause2FDs(mess));
    }
    
    /**
     * Realize clause [mess] as semantic expression (FD).
     * @param mess clause to convert
     * @return List of FDs
     * Note: Realization of FDs may give rise to individual realizations or to a single one 'grouping' instructions.
     * Accordingly, a list is returned to offer greater flexibility.
     */
    
    public List<FD> realizeClause2FDs(Clause mess){
        // There may be a single or multiple formulables to realize
        // ... conjunctions are treated to the level of a single clause first.
        List<FD> formulableList = new LinkedList<FD>();
        FD formulableToRealize = null;
        
        // Without the conjunction flag, sub-clauses are flattened recursively into separate FDs,
        // one realization each. With it, they become a single conjunction FD.
        if (!mess.isSimple()){
            List <Clause> clauses = mess.getClauses();
            if (!mess.getRealizeAsConjunction()){
                for (Clause subClause : clauses){
                    formulableList.addAll(realizeClause2FDs(subClause));
                }
                return formulableList;
            } 
            // realize the sub-clauses as a single conjunction
            else {
                List<FD> conjuncts = new LinkedList<FD>();
                // Sub-clauses here are visited directly, not through realizeClause2FDs, so nested
                // complex clauses and the relative-clause unwrapping are not applied.
                for (Clause c : clauses){
                // Accept converter object and retrieve processed FD.
                    formulableToRealize = ((DiscourseEntity)c).acceptVisitor(converter2FD);
                    conjuncts.add(formulableToRealize);
                }
                FD formulable = FDOperator.buildConjunctionFD(conjuncts, "clause");
                formulableList.add(formulable);
                return formulableList;
            }
        } else {
            formulableToRealize = ((DiscourseEntity)mess).acceptVisitor(converter2FD);
            // Check if we are dealing with a relative clause.  If so,
            // correct by retrieving embedded FD
            if (mess instanceof RelativeClause){
                // A relative clause's FD carries the clause under "relative-clause". If that key
                // is missing the result is null and the list is returned empty.
                formulableToRealize = formulableToRealize.getValueFor("relative-clause");
            } 
            if (formulableToRealize != null){
                formulableList.add(formulableToRealize);
            } else {
                System.out.println("[T2SRSRI] WARNING!! Could not find formulable to realize for simple clause:");
                System.out.println(mess);
            }
            return formulableList;
        }
    }
    
    /**
     * Each FD is realized separately, and a space follows every piece, including the last.
     */
    public String realizeFDs (List<FD> fdList){
        String realizedClause = "";
        for (FD fd : fdList){
            realizedClause = realizedClause +  realizer.realize (fd) + " ";
        }
        return realizedClause;
    }
}
