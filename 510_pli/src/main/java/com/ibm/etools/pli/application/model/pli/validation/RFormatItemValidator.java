package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * Validator for RFormatItem.
 *
 * @see RFormatItem
 */
public interface RFormatItemValidator {

	/**
	 * Validate that RFormatItem's 'labelReference' is within range.
	 *
	 * @param labelReference
	 * @return
	 */
	public boolean validateLabelReference(Reference labelReference);

	/**
	 * Validate RFormatItem.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
