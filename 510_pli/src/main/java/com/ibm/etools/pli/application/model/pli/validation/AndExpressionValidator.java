/*
 * Declares just a parameterless validate() that returns a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface AndExpressionValidator {
	public boolean validate();
}
