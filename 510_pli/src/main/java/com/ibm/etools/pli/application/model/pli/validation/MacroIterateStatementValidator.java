/*
 * Declares validate() and validateLabel, which takes one Reference; both return boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface MacroIterateStatementValidator {

	public boolean validate();
	
	public	boolean validateLabel( final Reference label );
	
}
