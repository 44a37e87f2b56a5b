/*
 * Declares three boolean checks: validate() with no arguments, one on a Reference, and one on a
 * list of Expression arguments.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

public interface InitialCallAttributeValidator {

	public boolean validate();
	
	public	boolean validateCallRef( final Reference callRef );
	
	public	boolean validateArguments( final List<Expression> arguments );
	
}
