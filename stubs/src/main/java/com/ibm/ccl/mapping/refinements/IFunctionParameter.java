// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): a parameter of
// the declaration of a function a function refinement calls. Only the members callers use.
package com.ibm.ccl.mapping.refinements;

import org.eclipse.emf.ecore.EClassifier;

public interface IFunctionParameter {
    String getName();

    EClassifier getType();

    boolean isArray();
}
