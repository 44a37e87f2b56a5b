/*
 * Declares validate() and two checks that both take a Reference, one for the locator and one for
 * the based variable.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface LocatorQualifiedReferenceValidator {

	public boolean validate();
	
	public boolean validateLocator( final Reference locator );
	
	public boolean validateBasedVariable( final Reference basedVariable );
}
