/*
 * Declares a no-argument boolean validate() and two checks, validateBy and validateTo, each over
 * one Expression.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface ByToConditionValidator {
	public boolean validate();

	public boolean validateBy(final Expression value);

	public boolean validateTo(final Expression value);
}
