package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Literal;

/**
 * Validator for PictureAttribute.
 *
 * @see PictureAttribute
 */
public interface PictureAttributeValidator {

	/**
	 * Validate that PictureAttribute's 'picSpecification' is within range.
	 *
	 * @param picSpecification
	 * @return
	 */
	public boolean validatePicSpecification(Literal picSpecification);

	/**
	 * Validate PictureAttribute.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
