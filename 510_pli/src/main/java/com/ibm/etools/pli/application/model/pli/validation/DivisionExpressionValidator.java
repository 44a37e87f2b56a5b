/*
 * Declares only validate(), a boolean method without parameters.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface DivisionExpressionValidator {
	public boolean validate();
}
