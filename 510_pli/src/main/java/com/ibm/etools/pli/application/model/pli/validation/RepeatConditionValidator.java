package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * Validator for RepeatCondition.
 *
 * @see RepeatCondition
 */
public interface RepeatConditionValidator {

	/**
	 * Validate that RepeatCondition's 'expression' is within range.
	 *
	 * @param expression
	 * @return
	 */
	public boolean validateExpression(Expression expression);

	/**
	 * Validate RepeatCondition.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
