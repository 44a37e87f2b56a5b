package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

/**
 * Validator for MacroWhenCompoundStatement.
 *
 * @see MacroWhenCompoundStatement
 */
public interface MacroWhenCompoundStatementValidator {

	/**
	 * Validate that MacroWhenCompoundStatement's 'unit' is within range.
	 *
	 * @param unit
	 * @return
	 */
	public boolean validateUnit(StructureNode unit);

	/**
	 * Validate that MacroWhenCompoundStatement's 'whenStatement' is within range.
	 *
	 * @param whenStatement
	 * @return
	 */
	public boolean validateWhenStatement(NodeReference whenStatement);

	/**
	 * Validate MacroWhenCompoundStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
