/*
 * Declares validate() plus checks on a list of Reference parameters, a primitive boolean and a
 * list of Attribute returns.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Reference;

public interface MacroProcedureStatementValidator {

	public boolean validate();
	
	public	boolean validateParameters( final java.util.List<Reference> parameters );
	
	/**
	 * A primitive boolean argument cannot be null, so this check only ever receives true or false.
	 */
	public	boolean validateStatement( final boolean value );
	
	public	boolean validateReturns( final java.util.List<Attribute> returns );
	
}
