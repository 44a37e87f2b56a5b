package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Literal;

/**
 * Validator for PFormatItem.
 *
 * @see PFormatItem
 */
public interface PFormatItemValidator {

	/**
	 * Validate that PFormatItem's 'picSpecification' is within range.
	 *
	 * @param picSpecification
	 * @return
	 */
	public boolean validatePicSpecification(Literal picSpecification);

	/**
	 * Validate PFormatItem.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
