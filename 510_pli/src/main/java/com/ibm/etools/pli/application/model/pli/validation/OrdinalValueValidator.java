package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.ValueAttribute;

/**
 * Validator for OrdinalValue.
 *
 * @see OrdinalValue
 */
public interface OrdinalValueValidator {

	/**
	 * Validate that OrdinalValue's 'memberName' is within range.
	 *
	 * @param memberName
	 * @return
	 */
	public boolean validateMemberName(PLIName memberName);

	/**
	 * Validate that OrdinalValue's 'value' is within range.
	 *
	 * @param value
	 * @return
	 */
	public boolean validateValue(ValueAttribute value);

	/**
	 * Validate OrdinalValue.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
