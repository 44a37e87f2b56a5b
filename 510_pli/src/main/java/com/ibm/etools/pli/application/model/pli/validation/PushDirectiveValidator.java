package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for PushDirective.
 *
 * @see PushDirective
 */
public interface PushDirectiveValidator {

	/**
	 * Validate PushDirective.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
