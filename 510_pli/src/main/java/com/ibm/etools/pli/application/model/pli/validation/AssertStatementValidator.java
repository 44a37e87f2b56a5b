/*
 * Declares a no-argument boolean validate(), validateAssertType taking an AssertType, and
 * validateDisplayExpression taking an Expression.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.AssertType;
import com.ibm.etools.pli.application.model.pli.Expression;

public interface AssertStatementValidator {
	public boolean validate();

	public boolean validateAssertType(final AssertType value);

	public boolean validateDisplayExpression(final Expression value);
}
