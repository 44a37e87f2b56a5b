package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for NoPrintDirective.
 *
 * @see NoPrintDirective
 */
public interface NoPrintDirectiveValidator {

	/**
	 * Validate NoPrintDirective.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
