/*
 * Declares a no-argument boolean validate() and three checks that each take an Expression:
 * validateActual, validateOperation and validateExpected. The operation is typed as an Expression,
 * like the two operands.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface AssertCompareTypeValidator {
	public boolean validate();

	public boolean validateActual(final Expression value);

	public boolean validateOperation(final Expression value);

	public boolean validateExpected(final Expression value);

}
