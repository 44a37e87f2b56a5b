/*
 * Declares validate() and validateActivateParts, which receives a list of ActivatePart values;
 * both return boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.ActivatePart;

public interface MacroActivateStatementValidator {

	public boolean validate();
	
	public	boolean validateActivateParts( final java.util.List<ActivatePart> activateParts );
	
}
