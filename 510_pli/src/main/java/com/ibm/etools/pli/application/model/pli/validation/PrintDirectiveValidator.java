package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for PrintDirective.
 *
 * @see PrintDirective
 */
public interface PrintDirectiveValidator {

	/**
	 * Validate PrintDirective.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
