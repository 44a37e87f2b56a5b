// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.validators, not available): what a
// validator reports the problems of a map into. Only the member callers use.
package com.ibm.ccl.mapping.validators;

import org.eclipse.emf.ecore.EObject;

public interface IValidationResult {
    /** Reports a problem of the given severity with the model object it is about. */
    void addProblem(int severity, String message, EObject object);
}
