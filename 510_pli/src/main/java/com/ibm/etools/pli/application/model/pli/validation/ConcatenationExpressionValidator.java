/*
 * Declares just one method, a boolean validate() with no parameters.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface ConcatenationExpressionValidator {
	public boolean validate();
}
