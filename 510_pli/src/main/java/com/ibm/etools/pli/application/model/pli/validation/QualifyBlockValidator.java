package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import java.util.List;

/**
 * Validator for QualifyBlock.
 *
 * @see QualifyBlock
 */
public interface QualifyBlockValidator {

	/**
	 * Validate that QualifyBlock's 'qualifyStatement' is within range.
	 *
	 * @param qualifyStatement
	 * @return
	 */
	public boolean validateQualifyStatement(NodeReference qualifyStatement);

	/**
	 * Validate that QualifyBlock's 'contents' is within range.
	 *
	 * @param contents
	 * @return
	 */
	public boolean validateContents(List<StructureNode> contents);

	/**
	 * Validate that QualifyBlock's 'endStatement' is within range.
	 *
	 * @param endStatement
	 * @return
	 */
	public boolean validateEndStatement(NodeReference endStatement);

	/**
	 * Validate QualifyBlock.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
