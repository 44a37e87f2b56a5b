package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for NotEqualsExpression.
 *
 * @see NotEqualsExpression
 */
public interface NotEqualsExpressionValidator {

	/**
	 * Validate NotEqualsExpression.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
