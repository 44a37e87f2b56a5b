/*
 * Declares validate() and validateLinkage, which receives the linkage as a plain String.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface LinkageOptionValidator {

	public boolean validate();
	
	public boolean validateLinkage( final String linkage );
	
}
