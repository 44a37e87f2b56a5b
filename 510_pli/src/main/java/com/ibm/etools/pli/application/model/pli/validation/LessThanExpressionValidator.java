/*
 * Declares only a no-argument boolean validate(), with no per-field checks.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface LessThanExpressionValidator {

	public boolean validate();
	
}
