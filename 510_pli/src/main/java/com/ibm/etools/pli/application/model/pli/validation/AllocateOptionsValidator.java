/*
 * Holds just one abstract method, validate(), which returns a boolean and has no parameters.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface AllocateOptionsValidator {
	public boolean validate();
}
