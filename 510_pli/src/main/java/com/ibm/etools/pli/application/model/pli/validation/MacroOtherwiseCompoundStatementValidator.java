/*
 * Declares validate() plus a check on a NodeReference otherwise statement and a check on a single
 * StructureNode unit.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

public interface MacroOtherwiseCompoundStatementValidator {

	public boolean validate();

	public		boolean validateOtherwiseStatement( final NodeReference otherwiseStatement );
	
	public		boolean validateUnit( final StructureNode unit );
	
}
