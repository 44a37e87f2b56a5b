/*
 * Declares validate() and validateFilename, which takes the file name as a Reference, not a
 * String.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface MacroInscanStatementValidator {

	public boolean validate();
	
	public	boolean validateFilename( final Reference filename );
	
}
