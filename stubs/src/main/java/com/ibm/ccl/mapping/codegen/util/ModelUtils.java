// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.codegen, not available): helpers
// code generators use on the mapping model.
package com.ibm.ccl.mapping.codegen.util;

import com.ibm.ccl.mapping.ConditionRefinement;
import com.ibm.ccl.mapping.Mapping;

public class ModelUtils {
    /** @return the first condition refinement among the mapping's refinements, or null when it has none */
    public static ConditionRefinement getConditionRefinement(Mapping mapping) {
        for (Object refinement : mapping.getRefinements())
            if (refinement instanceof ConditionRefinement)
                return (ConditionRefinement) refinement;
        return null;
    }
}
