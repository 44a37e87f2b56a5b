/*
 * Declares validate() and validateType, which takes a DoType value.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DoType;

public interface MacroDoStatementValidator {

	public boolean validate();
	
	public	boolean validateType( final DoType type );
	
}
