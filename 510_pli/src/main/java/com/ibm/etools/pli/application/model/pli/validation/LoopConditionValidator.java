/*
 * Declares validate() and separate checks for a while Expression and an until Expression, each
 * returning boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface LoopConditionValidator {

	public boolean validate();
	
	public boolean validateWhile( final Expression m_While );
	
	public boolean validateUntil( final Expression m_Until );
}
