// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): the transform
// (refinement) of a mapping as seen by a domain UI. Kind 0 is a function transform.
package com.ibm.ccl.mapping.ui.utils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.ui.registry.IDomainUI;

public class Transform {
    private final IDomainUI domainUI;
    private final Mapping mapping;

    public Transform(IDomainUI domainUI, Mapping mapping) {
        this.domainUI = domainUI;
        this.mapping = mapping;
    }

    private EObject refinement() {
        if (mapping != null)
            for (EObject child : mapping.eContents())
                if (child instanceof FunctionRefinement)
                    return child;
        return null;
    }

    /** @return 0 for a function transform, -1 otherwise */
    public int getKind() {
        return refinement() instanceof FunctionRefinement ? 0 : -1;
    }

    /** @return a new refinement like the mapping's, or null */
    public Object create() {
        EObject refinement = refinement();
        return refinement == null ? null : EcoreUtil.copy(refinement);
    }
}
