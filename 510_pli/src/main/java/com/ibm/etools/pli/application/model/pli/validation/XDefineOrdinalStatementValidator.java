/*
 * Declares five boolean checks: validate() with no argument, validateName on a PLIName,
 * validateValues on a list of OrdinalValue items, validatePrecisionAttribute on a
 * PrecisionSpecAttribute, and validateSignAttribute on a general Attribute.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.OrdinalValue;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute;

import java.util.List;

public interface XDefineOrdinalStatementValidator {
    
    boolean validate();
    
    boolean validateName(PLIName name);

    boolean validateValues(List<OrdinalValue> values);
    
    boolean validatePrecisionAttribute(PrecisionSpecAttribute attribute);
    
    boolean validateSignAttribute(Attribute attribute);

}
