package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * Validator for ParenthesizedExpression.
 *
 * @see ParenthesizedExpression
 */
public interface ParenthesizedExpressionValidator {

	/**
	 * Validate that ParenthesizedExpression's 'expression' is within range.
	 *
	 * @param expression
	 * @return
	 */
	public boolean validateExpression(Expression expression);

	/**
	 * Validate ParenthesizedExpression.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
