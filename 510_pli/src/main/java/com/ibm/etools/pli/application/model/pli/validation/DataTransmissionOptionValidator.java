/*
 * Declares one member: validate(), which returns a boolean and takes no arguments.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface DataTransmissionOptionValidator {
	public boolean validate();
}
