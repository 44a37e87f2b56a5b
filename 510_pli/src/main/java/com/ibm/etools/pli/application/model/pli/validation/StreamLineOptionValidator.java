/*
 * Declares validate() and validateLine, which takes an Expression; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface StreamLineOptionValidator {
    
    boolean validate();
    
    boolean validateLine(Expression line);
    
}
