/*
 * Declares only a no-argument boolean validate() for implementers to provide.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface IntoKeyOptionValidator {

	public boolean validate();
	
}
