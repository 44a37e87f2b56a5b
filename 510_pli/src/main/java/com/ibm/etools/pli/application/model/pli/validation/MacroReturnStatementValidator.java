/*
 * Declares validate() and validateExpression over one Expression, both returning boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface MacroReturnStatementValidator {

	public boolean validate();
	
	public boolean validateExpression( final Expression expression );
	
}
