package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for PageDirective.
 *
 * @see PageDirective
 */
public interface PageDirectiveValidator {

	/**
	 * Validate PageDirective.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
