/*
 * Declares validate() and four single-field checks: two on Reference values, one on a
 * FileReferenceClause and one on a KeyFromOption.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.KeyFromOption;
import com.ibm.etools.pli.application.model.pli.Reference;

public interface LocateStatementValidator {

	public boolean validate();
	
	/**
	 * Shares its Reference parameter type with validateSet, so the compiler cannot catch a value
	 * passed to the wrong one of the two.
	 */
	public boolean validateBasedVariable( final Reference basedVariable );
	
	public boolean validateFile( final FileReferenceClause file );
	
	public boolean validateSet( final Reference set );
	
	public boolean validateKeyFrom( final KeyFromOption keyFrom );
}
