// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.validators, not available): a
// mapping domain's validator of the objects of a map (for example the transforms it registers).
package com.ibm.ccl.mapping.validators;

import org.eclipse.emf.ecore.EObject;

import com.ibm.ccl.mapping.domain.IDomainMessages;

public abstract class Validator {
    /** Checks the model object and reports its problems, with texts from the domain's messages. */
    public abstract void validate(EObject object, IValidationResult result, IDomainMessages messages);
}
