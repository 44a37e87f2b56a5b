package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.PackageOptionType;

/**
 * Validator for PackageOption.
 *
 * @see PackageOption
 */
public interface PackageOptionValidator {

	/**
	 * Validate that PackageOption's 'type' is within range.
	 *
	 * @param type
	 * @return
	 */
	public boolean validateType(PackageOptionType type);

	/**
	 * Validate PackageOption.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
