/*
 * Has only validate(), which returns a boolean and takes no arguments.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface AssertUnreachableTypeValidator {
	public boolean validate();

}
