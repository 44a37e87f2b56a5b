/*
 * Declares validate() plus four checks in pairs: a NodeReference and a StructureNode for the if
 * side, and the same two types for the else side.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

public interface MacroIfElseCompoundStatementValidator {

	public boolean validate();

	public		boolean validateIfStatement( final NodeReference ifStatement );
	
	public		boolean validateThenUnit( final StructureNode thenUnit );
	
	public		boolean validateElseStatement( final NodeReference elseStatement );
	
	public		boolean validateElseUnit( final StructureNode elseUnit );
	
}
