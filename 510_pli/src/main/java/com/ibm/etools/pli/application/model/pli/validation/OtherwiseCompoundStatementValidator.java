package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

/**
 * Validator for OtherwiseCompoundStatement.
 *
 * @see OtherwiseCompoundStatement
 */
public interface OtherwiseCompoundStatementValidator {

	/**
	 * Validate that OtherwiseCompoundStatement's 'otherwiseStatement' is within range.
	 *
	 * @param otherwiseStatement
	 * @return
	 */
	public boolean validateOtherwiseStatement(NodeReference otherwiseStatement);

	/**
	 * Validate that OtherwiseCompoundStatement's 'unit' is within range.
	 *
	 * @param unit
	 * @return
	 */
	public boolean validateUnit(StructureNode unit);

	/**
	 * Validate OtherwiseCompoundStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
