/*
 * Declares validate() and validateIdentifiers, which takes a list of Reference values; both return
 * boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface MacroDeactivateStatementValidator {

	public boolean validate();
	
	public	boolean validateIdentifiers( final java.util.List<Reference> identifiers );
	
}
