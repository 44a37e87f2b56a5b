package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for NotGreaterThanExpression.
 *
 * @see NotGreaterThanExpression
 */
public interface NotGreaterThanExpressionValidator {

	/**
	 * Validate NotGreaterThanExpression.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
