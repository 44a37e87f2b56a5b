/*
 * Declares a no-argument boolean validate() and validateCharacterPosition, which takes one
 * Expression.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface ColumnFormatItemValidator {
	public boolean validate();

	public boolean validateCharacterPosition(final Expression value);
}
