/*
 * Declares a no-argument boolean validate(), validateVariable taking a Reference, and
 * validatePosition taking an Expression.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Reference;

public interface DefinedAttributeValidator {
	public boolean validate();

	public boolean validateVariable(final Reference value);

	public boolean validatePosition(final Expression value);
}
