package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for ReleaseAllStatement.
 *
 * @see ReleaseAllStatement
 */
public interface ReleaseAllStatementValidator {

	/**
	 * Validate ReleaseAllStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
