/*
 * Declares a single no-argument boolean validate() for implementers to supply.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface InitialAttributeValidator {

	public boolean validate();
	
}
