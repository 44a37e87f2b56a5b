/*
 * Declares validate() plus checks on a NodeReference procedure statement, a list of StructureNode
 * contents and a NodeReference end statement, the same shape as MacroDoGroupValidator.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

public interface MacroProcedureBlockValidator {

	public boolean validate();
	
	public boolean validateProcedureStatement( final NodeReference value );
	
	public boolean validateContents( final java.util.List<StructureNode> value );
	
	public	boolean validateEndStatement( final NodeReference value );
	
}
