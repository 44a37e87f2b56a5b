/*
 * Declares validate() and validateIncludes, which receives a list of Includable values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Includable;

public interface MacroIncludeStatementValidator {

	public boolean validate();

	public	boolean validateIncludes( final java.util.List<Includable> includes );
	
}
