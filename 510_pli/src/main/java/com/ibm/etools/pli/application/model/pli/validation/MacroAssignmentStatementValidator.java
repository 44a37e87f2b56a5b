/*
 * Declares validate() plus a check on a Reference target and one on an Expression source, all
 * returning boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Reference;

public interface MacroAssignmentStatementValidator {

	public boolean validate();
	
	public	boolean validateTarget( final Reference target );
	
	public	boolean validateSource( final Expression source );
	
}
