/*
 * Declares a single parameterless boolean validate().
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface AssertTypeValidator {
	public boolean validate();
}
