/*
 * Declares validate() plus a check on the line number and a check on a PLIName file specification;
 * the line number arrives as a Literal, not an int.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIName;

public interface LineDirectiveValidator {

	public boolean validate();
	
	public boolean validateLineNumber( final Literal lineNumber );
	
	public boolean validateFileSpecification( final PLIName fileSpecification );
	
}
