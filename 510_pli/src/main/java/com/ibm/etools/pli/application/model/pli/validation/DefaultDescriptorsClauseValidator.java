/*
 * Declares a single parameterless validate() that returns a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface DefaultDescriptorsClauseValidator {
	public boolean validate();
}
