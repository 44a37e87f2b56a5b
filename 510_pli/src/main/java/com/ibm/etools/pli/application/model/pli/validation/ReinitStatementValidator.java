package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * Validator for ReinitStatement.
 *
 * @see ReinitStatement
 */
public interface ReinitStatementValidator {

	/**
	 * Validate that ReinitStatement's 'reference' is within range.
	 *
	 * @param reference
	 * @return
	 */
	public boolean validateReference(Reference reference);

	/**
	 * Validate ReinitStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
