/*
 * Declares validate() and validateLabel, which takes a single Reference and returns boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface IterateStatementValidator {

	public boolean validate();
	
	public boolean validateLabel( final Reference value );
	
}
