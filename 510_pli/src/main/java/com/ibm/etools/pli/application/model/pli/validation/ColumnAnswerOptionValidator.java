/*
 * Declares a parameterless boolean validate() and validateExpression, which takes a single
 * Expression.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface ColumnAnswerOptionValidator {
	public boolean validate();

	public boolean validateExpression(final Expression value);
}
