/*
 * Declares a no-argument boolean validate(), validateRefer taking a Reference, and
 * validateExpression taking an Expression.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Reference;

public interface BoundValidator {
	public boolean validate();

	public boolean validateRefer(final Reference value);

	public boolean validateExpression(final Expression value);
}
