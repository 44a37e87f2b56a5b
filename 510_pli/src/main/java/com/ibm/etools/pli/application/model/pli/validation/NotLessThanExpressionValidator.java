package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for NotLessThanExpression.
 *
 * @see NotLessThanExpression
 */
public interface NotLessThanExpressionValidator {

	/**
	 * Validate NotLessThanExpression.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
