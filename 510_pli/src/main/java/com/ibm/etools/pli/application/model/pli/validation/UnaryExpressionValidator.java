/*
 * Declares three boolean checks: validate() without arguments, validatePrefixOperator on a
 * PrefixOperator, and validateExpression on an Expression.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PrefixOperator;

public interface UnaryExpressionValidator {

    boolean validate();

    boolean validatePrefixOperator(PrefixOperator prefixOperator);

    boolean validateExpression(Expression expression);

}
