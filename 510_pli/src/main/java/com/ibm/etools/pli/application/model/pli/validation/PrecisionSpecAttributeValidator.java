package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for PrecisionSpecAttribute.
 *
 * @see PrecisionSpecAttribute
 */
public interface PrecisionSpecAttributeValidator {

	/**
	 * Validate that PrecisionSpecAttribute's 'digits' is within range.
	 *
	 * @param digits
	 * @return
	 */
	public boolean validateDigits(int digits);

	/**
	 * Validate that PrecisionSpecAttribute's 'scalingFactor' is within range.
	 *
	 * @param scalingFactor
	 * @return
	 */
	public boolean validateScalingFactor(int scalingFactor);

	/**
	 * Validate PrecisionSpecAttribute.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
