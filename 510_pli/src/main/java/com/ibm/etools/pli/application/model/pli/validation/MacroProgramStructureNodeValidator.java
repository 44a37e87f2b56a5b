/*
 * Declares validate() and validateContents over a list of StructureNode values, both returning
 * boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.StructureNode;

import java.util.List;

public interface MacroProgramStructureNodeValidator {

	public boolean validate();
	
	public	boolean validateContents( final List<StructureNode> contents );
	
}
