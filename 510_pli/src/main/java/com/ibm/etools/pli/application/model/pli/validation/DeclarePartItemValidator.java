/*
 * Declares only a parameterless boolean validate().
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface DeclarePartItemValidator {
	public boolean validate();
}
