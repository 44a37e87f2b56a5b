/*
 * Declares validate() and validateExpression for a single Expression, each returning a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface SelectStatementValidator {

    boolean validate();

    boolean validateExpression(Expression expression);

}
