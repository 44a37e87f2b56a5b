/*
 * Declares validate(), a check on a Reference subroutine and a check on a list of Expression
 * arguments, all returning boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

public interface MacroCallStatementValidator {

	public boolean validate();
	
	public boolean validateSubroutine( final Reference subroutine );
	
	public	boolean validateArguments( final List<Expression> arguments );
	
}
