/*
 * Declares a single boolean validate() method that takes no arguments.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface AdditionExpressionValidator {
	public boolean validate();
}
