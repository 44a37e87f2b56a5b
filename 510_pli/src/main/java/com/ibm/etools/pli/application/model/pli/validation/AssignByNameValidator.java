/*
 * Only a no-argument validate() that returns a boolean is declared.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface AssignByNameValidator {
	public boolean validate();
}
