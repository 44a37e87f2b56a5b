package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for PLIName.
 *
 * @see PLIName
 */
public interface PLINameValidator {

	/**
	 * Validate that PLIName's 'name' is within range.
	 *
	 * @param name
	 * @return
	 */
	public boolean validateName(String name);

	/**
	 * Validate PLIName.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
