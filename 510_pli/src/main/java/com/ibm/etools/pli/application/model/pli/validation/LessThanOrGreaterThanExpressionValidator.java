/*
 * Declares just one member, a no-argument boolean validate().
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface LessThanOrGreaterThanExpressionValidator {

	public boolean validate();
	
}
