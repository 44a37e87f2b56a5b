/*
 * Declares validate() and validateExpression, which takes one Expression; both return boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface MacroIfStatementValidator {

	public boolean validate();
	
	public	boolean validateExpression( final Expression expression );
	
}
