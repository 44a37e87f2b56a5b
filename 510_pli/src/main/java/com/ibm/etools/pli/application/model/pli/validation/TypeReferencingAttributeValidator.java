/*
 * Declares validate() and validateTypeReference, which takes one Reference; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface TypeReferencingAttributeValidator {
    
    boolean validate();

    boolean validateTypeReference(Reference typeReference);

}
