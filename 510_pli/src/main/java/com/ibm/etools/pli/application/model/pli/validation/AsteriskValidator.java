/*
 * Declares a single boolean validate() with no arguments.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface AsteriskValidator {
	public boolean validate();
}
