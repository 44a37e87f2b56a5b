/*
 * Declares a single no-argument boolean validate() and nothing else.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface MacroElseStatementValidator {

	public boolean validate();
	
}
