package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for OnStatementSystemUnit.
 *
 * @see OnStatementSystemUnit
 */
public interface OnStatementSystemUnitValidator {

	/**
	 * Validate OnStatementSystemUnit.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
