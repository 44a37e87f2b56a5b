package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for MultiplicationExpression.
 *
 * @see MultiplicationExpression
 */
public interface MultiplicationExpressionValidator {

	/**
	 * Validate MultiplicationExpression.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
