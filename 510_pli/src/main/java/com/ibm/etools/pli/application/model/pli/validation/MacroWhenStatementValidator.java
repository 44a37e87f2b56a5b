package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

import java.util.List;

/**
 * Validator for MacroWhenStatement.
 *
 * @see MacroWhenStatement
 */
public interface MacroWhenStatementValidator {

	/**
	 * Validate that MacroWhenStatement's 'expressions' is within range.
	 *
	 * @param expressions
	 * @return
	 */
	public boolean validateExpressions(List<Expression> expressions);

	/**
	 * Validate MacroWhenStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
