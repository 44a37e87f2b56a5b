// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping): a mapping between source and
// target designators in a mapping root. Only the members callers use.
package com.ibm.ccl.mapping;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Mapping extends EObject {
    /** The source designators of the mapping (contained by it). */
    EList getInputs();

    /** The target designators of the mapping (contained by it). */
    EList getOutputs();

    /** The refinements (transforms) of the mapping (contained by it). */
    EList getRefinements();
}
