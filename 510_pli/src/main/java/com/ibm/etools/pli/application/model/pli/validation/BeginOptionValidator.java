/*
 * Declares a parameterless boolean validate() and validateType, which takes one BeginOptionType.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.BeginOptionType;

public interface BeginOptionValidator {
	public boolean validate();

	public boolean validateType(final BeginOptionType value);
}
