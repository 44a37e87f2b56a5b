/*
 * Declares a no-argument boolean validate() and three checks. The left and right sides are each
 * given as an Expression, and the operator between them as an InfixOperator.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.InfixOperator;

public interface BinaryExpressionValidator {
	public boolean validate();

	public boolean validateLeft(final Expression value);

	public boolean validateInfixOperator(final InfixOperator value);

	public boolean validateRight(final Expression value);

}
