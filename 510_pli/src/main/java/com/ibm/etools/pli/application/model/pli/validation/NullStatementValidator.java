package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for NullStatement.
 *
 * @see NullStatement
 */
public interface NullStatementValidator {

	/**
	 * Validate NullStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
