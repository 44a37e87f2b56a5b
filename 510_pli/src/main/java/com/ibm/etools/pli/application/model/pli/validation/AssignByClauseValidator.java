/*
 * Declares one boolean validate() method with no parameters.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface AssignByClauseValidator {
	public boolean validate();
}
