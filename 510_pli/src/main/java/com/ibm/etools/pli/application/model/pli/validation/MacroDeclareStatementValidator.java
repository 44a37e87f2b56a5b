/*
 * Declares validate() and validateParts, which receives a list of MacroDeclarePart values; both
 * return boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.MacroDeclarePart;

public interface MacroDeclareStatementValidator {

	public boolean validate();
	
	public	boolean validateParts( final java.util.List<MacroDeclarePart> macroDeclareParts );
	
}
