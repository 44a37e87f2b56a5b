/*
 * Declares a single boolean validate() that takes no arguments.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface DataListItemValidator {
	public boolean validate();
}
