/*
 * Declares only a no-argument boolean validate() for implementers to define.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface MacroDeclarePartItemValidator {

	public boolean validate();
	
}
