/*
 * Declares validate() and validateReference, which takes a single Reference.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface MacroReferenceAttributeValidator {

	public boolean validate();
	
	public	boolean validateReference( final Reference macroReference );
	
}
