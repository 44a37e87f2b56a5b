/*
 * Declares only a no-argument boolean validate(), with no other members.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface MacroNullStatementValidator {

	public boolean validate();
	
}
