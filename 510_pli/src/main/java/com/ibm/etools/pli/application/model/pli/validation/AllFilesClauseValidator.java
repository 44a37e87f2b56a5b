/*
 * Declares one member, a boolean validate() that takes no arguments.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface AllFilesClauseValidator {
	public boolean validate();
}
