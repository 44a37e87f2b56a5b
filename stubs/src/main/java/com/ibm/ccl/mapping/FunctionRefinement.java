// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the refinement of a
// transform that calls a function. Only the member the property filters read.
package com.ibm.ccl.mapping;

import org.eclipse.emf.ecore.EObject;

import com.ibm.ccl.mapping.refinements.IFunctionDeclaration;

public interface FunctionRefinement extends EObject {
    IFunctionDeclaration getDeclaration();
}
