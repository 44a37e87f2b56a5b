package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * Validator for ReferableLengthAttribute.
 *
 * @see ReferableLengthAttribute
 */
public interface ReferableLengthAttributeValidator {

	/**
	 * Validate that ReferableLengthAttribute's 'length' is within range.
	 *
	 * @param length
	 * @return
	 */
	public boolean validateLength(Expression length);

	/**
	 * Validate that ReferableLengthAttribute's 'refer' is within range.
	 *
	 * @param refer
	 * @return
	 */
	public boolean validateRefer(Reference refer);

	/**
	 * Validate ReferableLengthAttribute.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
