/*
 * Declares validate() and validateExpression, which takes an Expression; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface ValueAttributeValidator {
    
    boolean validate();
    
    boolean validateExpression(Expression expression);
    
}
