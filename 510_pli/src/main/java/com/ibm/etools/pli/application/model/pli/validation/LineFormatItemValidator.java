/*
 * Declares validate() and validateLineNumber, which here takes an Expression rather than a
 * Literal.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface LineFormatItemValidator {

	public boolean validate();
	
	public boolean validateLineNumber( final Expression lineNumber );
	
}
