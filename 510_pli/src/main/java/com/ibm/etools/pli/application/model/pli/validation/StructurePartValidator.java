/*
 * Declares five boolean checks: validate() with no argument, validateLevel on a Level,
 * validateStructurePartItem on one StructurePartItem, and validateBounds and validateAttributes on
 * lists of Bounds and Attribute items.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.Level;
import com.ibm.etools.pli.application.model.pli.StructurePartItem;

import java.util.List;

public interface StructurePartValidator {

    boolean validate();
    
    boolean validateLevel(Level level);
    
    boolean validateStructurePartItem(StructurePartItem item);
    
    boolean validateBounds(List<Bounds> bounds);
    
    boolean validateAttributes(List<Attribute> attributes);

}
