/*
 * Declares a lone no-argument boolean validate() and no other members.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface LessThanOrEqualExpressionValidator {

	public boolean validate();
	
}
