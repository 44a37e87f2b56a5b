/*
 * Declares validate() and validateExpression for one Expression, both returning booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface UpThruConditionValidator {

    boolean validate();

    boolean validateExpression(Expression expression);

}
