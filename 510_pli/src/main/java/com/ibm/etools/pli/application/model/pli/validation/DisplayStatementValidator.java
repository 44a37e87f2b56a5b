/*
 * Declares a no-argument boolean validate() and four checks. validateExpression and validateReply
 * each take a single Expression, while validateRoutcde and validateDesc each take a List of
 * Expression values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

import java.util.List;

public interface DisplayStatementValidator {
	public boolean validate();

	public boolean validateExpression(final Expression value);

	public boolean validateReply(final Expression value);

	public boolean validateRoutcde(final List<Expression> values);

	public boolean validateDesc(final List<Expression> values);
}
