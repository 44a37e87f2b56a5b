package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for PageAnswerOption.
 *
 * @see PageAnswerOption
 */
public interface PageAnswerOptionValidator {

	/**
	 * Validate PageAnswerOption.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
