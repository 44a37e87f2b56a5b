package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * Validator for PutStringStatement.
 *
 * @see PutStringStatement
 */
public interface PutStringStatementValidator {

	/**
	 * Validate that PutStringStatement's 'string' is within range.
	 *
	 * @param string
	 * @return
	 */
	public boolean validateString(Expression string);

	/**
	 * Validate PutStringStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
