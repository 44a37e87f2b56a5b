package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for Range.
 *
 * @see Range
 */
public interface RangeValidator {

	/**
	 * Validate Range.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
