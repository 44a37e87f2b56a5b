/*
 * Holds only validate(), a parameterless method that returns a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface DataSpecificationValidator {
	public boolean validate();
}
