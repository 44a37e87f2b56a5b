/*
 * Declares validate() plus checks on a NodeReference do statement, a list of StructureNode
 * contents and a NodeReference end statement.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

public interface MacroDoGroupValidator {

	public boolean validate();
	
	public boolean validateDoStatement( final NodeReference value );
	
	public boolean validateContents( final java.util.List<StructureNode> value );
	
	public	boolean validateEndStatement( final NodeReference value );
	
}
