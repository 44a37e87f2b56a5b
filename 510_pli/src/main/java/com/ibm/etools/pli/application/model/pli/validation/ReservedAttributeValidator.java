package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for ReservedAttribute.
 *
 * @see ReservedAttribute
 */
public interface ReservedAttributeValidator {

	/**
	 * Validate that ReservedAttribute's 'imported' is within range.
	 *
	 * @param imported
	 * @return
	 */
	public boolean validateImported(boolean imported);

	/**
	 * Validate ReservedAttribute.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
