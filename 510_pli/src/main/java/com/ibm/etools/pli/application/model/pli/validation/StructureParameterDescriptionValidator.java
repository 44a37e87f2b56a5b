/*
 * Declares validate() and validateLevel, which takes a Level; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Level;

public interface StructureParameterDescriptionValidator {
    
    boolean validate();
    
    boolean validateLevel(Level level);
    
}
