package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * Validator for MacroSelectStatement.
 *
 * @see MacroSelectStatement
 */
public interface MacroSelectStatementValidator {

	/**
	 * Validate that MacroSelectStatement's 'expression' is within range.
	 *
	 * @param expression
	 * @return
	 */
	public boolean validateExpression(Expression expression);

	/**
	 * Validate MacroSelectStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
