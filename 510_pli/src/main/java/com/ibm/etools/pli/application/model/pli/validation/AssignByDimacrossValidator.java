/*
 * Declares a parameterless boolean validate() and validateIndex, which takes a single Expression.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface AssignByDimacrossValidator {
	public boolean validate();

	public boolean validateIndex(final Expression value);
}
