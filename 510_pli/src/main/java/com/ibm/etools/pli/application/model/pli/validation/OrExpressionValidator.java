package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for OrExpression.
 *
 * @see OrExpression
 */
public interface OrExpressionValidator {

	/**
	 * Validate OrExpression.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
