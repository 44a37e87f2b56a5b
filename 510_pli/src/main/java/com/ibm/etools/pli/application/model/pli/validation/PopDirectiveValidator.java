package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for PopDirective.
 *
 * @see PopDirective
 */
public interface PopDirectiveValidator {

	/**
	 * Validate PopDirective.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
