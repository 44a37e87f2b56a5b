package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for Reference.
 *
 * @see Reference
 */
public interface ReferenceValidator {

	/**
	 * Validate that Reference's 'declaration' is within range.
	 *
	 * @param declaration
	 * @return
	 */
	public boolean validateDeclaration(Object declaration);

	/**
	 * Validate Reference.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
