/*
 * Declares validate() and validateAttributes, which takes a list of Attribute items; both return
 * booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;

import java.util.List;

public interface ValueAttributeListValidator {
    
    boolean validate();
    
    boolean validateAttributes(List<Attribute> attributes);
    
}
