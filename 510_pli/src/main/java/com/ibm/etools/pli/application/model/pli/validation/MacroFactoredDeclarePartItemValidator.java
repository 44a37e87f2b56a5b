/*
 * Declares validate() and validateParts over a list of MacroDeclarePart values, the same element
 * type that MacroDeclareStatementValidator receives.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.MacroDeclarePart;

import java.util.List;

public interface MacroFactoredDeclarePartItemValidator {

	public boolean validate();
	
	public boolean validateParts( final List<MacroDeclarePart> factoredParts );
	
}
