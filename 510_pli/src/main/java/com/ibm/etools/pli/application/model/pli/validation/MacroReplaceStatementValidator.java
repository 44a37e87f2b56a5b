/*
 * Declares validate() plus a check on a Reference identifier and a check on a Literal by value,
 * all returning boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.Reference;

public interface MacroReplaceStatementValidator {

	public boolean validate();
	
	public boolean validateIdentifier ( final Reference identifier );
	
	public	boolean validateBy( final Literal by );
	
}
