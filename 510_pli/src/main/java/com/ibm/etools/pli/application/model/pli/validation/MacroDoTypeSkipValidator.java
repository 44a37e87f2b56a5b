/*
 * Declares only a no-argument boolean validate(), with no field-level checks.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface MacroDoTypeSkipValidator {

	public boolean validate();
	
}
