/*
 * Declares validate() and validateMacroReference over one Reference, each returning boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface MacroReferenceStatementValidator {

	public boolean validate();
	
	public	boolean validateMacroReference( final Reference macroReference );
	
}
