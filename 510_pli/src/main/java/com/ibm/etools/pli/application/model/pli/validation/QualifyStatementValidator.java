package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for QualifyStatement.
 *
 * @see QualifyStatement
 */
public interface QualifyStatementValidator {

	/**
	 * Validate QualifyStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
