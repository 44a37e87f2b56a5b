package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import java.util.List;

/**
 * Validator for ProcedureBlock.
 *
 * @see ProcedureBlock
 */
public interface ProcedureBlockValidator {

	/**
	 * Validate that ProcedureBlock's 'procedureStatement' is within range.
	 *
	 * @param procedureStatement
	 * @return
	 */
	public boolean validateProcedureStatement(NodeReference procedureStatement);

	/**
	 * Validate that ProcedureBlock's 'contents' is within range.
	 *
	 * @param contents
	 * @return
	 */
	public boolean validateContents(List<StructureNode> contents);

	/**
	 * Validate that ProcedureBlock's 'endStatement' is within range.
	 *
	 * @param endStatement
	 * @return
	 */
	public boolean validateEndStatement(NodeReference endStatement);

	/**
	 * Validate ProcedureBlock.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
