package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for ReleaseStatement.
 *
 * @see ReleaseStatement
 */
public interface ReleaseStatementValidator {

	/**
	 * Validate ReleaseStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
