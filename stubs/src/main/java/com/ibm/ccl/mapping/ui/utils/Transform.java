// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): the transform
// (semantic refinement) of a mapping as seen by a domain UI. Kind 0 is a function transform, kind 1 another
// semantic refinement, -1 none.
package com.ibm.ccl.mapping.ui.utils;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.SemanticRefinement;
import com.ibm.ccl.mapping.internal.validators.ValidatorUtils;
import com.ibm.ccl.mapping.ui.registry.IDomainUI;

public class Transform {
    private final IDomainUI domainUI;
    private final Mapping mapping;

    public Transform(IDomainUI domainUI, Mapping mapping) {
        this.domainUI = domainUI;
        this.mapping = mapping;
    }

    private SemanticRefinement refinement() {
        return mapping == null ? null : ValidatorUtils.getPrimaryRefinement(mapping);
    }

    /** @return 0 for a function transform, 1 for another semantic refinement, -1 when there is none */
    public int getKind() {
        SemanticRefinement refinement = refinement();
        if (refinement instanceof FunctionRefinement)
            return 0;
        return refinement != null ? 1 : -1;
    }

    /**
     * @return the mapping's semantic refinement, which property sections read and update (through
     *         commands), or null when the mapping has none
     */
    public Object create() {
        return refinement();
    }
}
