/*
 * Declares a parameterless boolean validate() and validateTestExpression, which takes a single
 * Expression.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface AssertTrueTypeValidator {
	public boolean validate();

	public boolean validateTestExpression(final Expression value);

}
