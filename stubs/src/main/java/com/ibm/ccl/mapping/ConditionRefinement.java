// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the refinement that
// makes a mapping conditional. Only the type callers look refinements up by.
package com.ibm.ccl.mapping;

import org.eclipse.emf.ecore.EObject;

public interface ConditionRefinement extends EObject {
}
