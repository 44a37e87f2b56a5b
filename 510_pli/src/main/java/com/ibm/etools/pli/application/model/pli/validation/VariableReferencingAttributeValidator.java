/*
 * Declares validate() and validateVariable, which takes one Reference; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface VariableReferencingAttributeValidator {
    
    boolean validate();

    boolean validateVariable(Reference variable);

}
