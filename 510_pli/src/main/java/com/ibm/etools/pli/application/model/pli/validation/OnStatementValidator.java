package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Condition;

import java.util.List;

/**
 * Validator for OnStatement.
 *
 * @see OnStatement
 */
public interface OnStatementValidator {

	/**
	 * Validate that OnStatement's 'conditions' is within range.
	 *
	 * @param conditions
	 * @return
	 */
	public boolean validateConditions(List<Condition> conditions);

	/**
	 * Validate that OnStatement's 'snap' is within range.
	 *
	 * @param snap
	 * @return
	 */
	public boolean validateSnap(boolean snap);

	/**
	 * Validate OnStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
