package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.PrefixOperatorType;

/**
 * Validator for PrefixOperator.
 *
 * @see PrefixOperator
 */
public interface PrefixOperatorValidator {

	/**
	 * Validate that PrefixOperator's 'type' is within range.
	 *
	 * @param type
	 * @return
	 */
	public boolean validateType(PrefixOperatorType type);

	/**
	 * Validate PrefixOperator.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
