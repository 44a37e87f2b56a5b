/*
 * Declares a parameterless boolean validate() and two checks that each take a String:
 * validateDdName and validateMember.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface DDNameIncludableValidator {
	public boolean validate();

	public boolean validateDdName(final String value);

	public boolean validateMember(final String value);
}
