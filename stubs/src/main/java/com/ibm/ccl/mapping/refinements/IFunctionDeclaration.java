// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): the declaration
// of a function a function refinement calls. Only the member the property filters read.
package com.ibm.ccl.mapping.refinements;

public interface IFunctionDeclaration {
    String getName();
}
