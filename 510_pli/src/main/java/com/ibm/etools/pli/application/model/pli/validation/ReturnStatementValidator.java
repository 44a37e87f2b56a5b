/*
 * Declares validate() and validateExpression, which checks one Expression; both return a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface ReturnStatementValidator {

    boolean validate();

    boolean validateExpression(Expression expression);

}
