/*
 * Declares validate() and validateStructureParts, which takes a list of StructurePart items; both
 * return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.StructurePart;

import java.util.List;

public interface XDefineStructureStatementValidator {
    
    boolean validate();
    
    boolean validateStructureParts(List<StructurePart> structureParts);
    
}
