/*
 * Declares a no-argument boolean validate() and validateType, which takes one AttributeType.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.AttributeType;

public interface AttributeValidator {
	public boolean validate();

	public boolean validateType(final AttributeType value);
}
