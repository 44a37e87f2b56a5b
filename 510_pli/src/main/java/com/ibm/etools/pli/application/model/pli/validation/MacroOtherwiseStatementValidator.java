/*
 * Declares a lone no-argument boolean validate() for implementers.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface MacroOtherwiseStatementValidator {

	public boolean validate();
	
}
