package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for OtherwiseStatement.
 *
 * @see OtherwiseStatement
 */
public interface OtherwiseStatementValidator {

	/**
	 * Validate OtherwiseStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
