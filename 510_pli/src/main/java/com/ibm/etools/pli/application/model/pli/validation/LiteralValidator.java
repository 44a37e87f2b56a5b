/*
 * Declares validate(), a check on the literal's String value and a check on its LiteralType.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.LiteralType;

public interface LiteralValidator {

	public boolean validate();
	
	public boolean validateValue( final String value );
	
	public boolean validateType( final LiteralType type );
}
