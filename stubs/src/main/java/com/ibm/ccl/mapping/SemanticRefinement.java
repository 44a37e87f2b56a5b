// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the refinement that
// gives a mapping its meaning (a transform). Only the members callers use.
package com.ibm.ccl.mapping;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

public interface SemanticRefinement extends EObject {
    /** The named properties of the transform (name to value). */
    EMap getProperties();
}
