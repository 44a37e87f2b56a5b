package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Asterisk;

/**
 * Validator for NonStructureParameterDescription.
 *
 * @see NonStructureParameterDescription
 */
public interface NonStructureParameterDescriptionValidator {

	/**
	 * Validate that NonStructureParameterDescription's 'asterisk' is within range.
	 *
	 * @param asterisk
	 * @return
	 */
	public boolean validateAsterisk(Asterisk asterisk);

	/**
	 * Validate NonStructureParameterDescription.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
