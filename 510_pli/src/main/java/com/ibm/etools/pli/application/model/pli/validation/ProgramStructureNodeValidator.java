package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.StructureNode;

import java.util.List;

/**
 * Validator for ProgramStructureNode.
 *
 * @see ProgramStructureNode
 */
public interface ProgramStructureNodeValidator {

	/**
	 * Validate that ProgramStructureNode's 'contents' is within range.
	 *
	 * @param contents
	 * @return
	 */
	public boolean validateContents(List<StructureNode> contents);

	/**
	 * Validate ProgramStructureNode.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
