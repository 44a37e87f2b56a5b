// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the refinement of a
// transform that calls a function. Only the members callers use.
package com.ibm.ccl.mapping;

import com.ibm.ccl.mapping.refinements.IFunctionDeclaration;

public interface FunctionRefinement extends SemanticRefinement {
    IFunctionDeclaration getDeclaration();
}
