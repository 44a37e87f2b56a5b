/*
 * Declares validate() plus a check on an Expression message and a check on a Literal code, all
 * returning boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Literal;

public interface MacroNoteStatementValidator {

	public boolean validate();
	
	public	boolean validateMessage( final Expression message );
	
	public	boolean validateCode( final Literal code );
	
}
