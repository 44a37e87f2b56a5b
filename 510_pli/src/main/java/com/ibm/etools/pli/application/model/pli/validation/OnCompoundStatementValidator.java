package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

/**
 * Validator for OnCompoundStatement.
 *
 * @see OnCompoundStatement
 */
public interface OnCompoundStatementValidator {

	/**
	 * Validate that OnCompoundStatement's 'onStatement' is within range.
	 *
	 * @param onStatement
	 * @return
	 */
	public boolean validateOnStatement(NodeReference onStatement);

	/**
	 * Validate that OnCompoundStatement's 'unit' is within range.
	 *
	 * @param unit
	 * @return
	 */
	public boolean validateUnit(StructureNode unit);

	/**
	 * Validate OnCompoundStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
