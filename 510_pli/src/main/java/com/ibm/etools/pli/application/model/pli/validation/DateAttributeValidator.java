/*
 * Declares a no-argument boolean validate() and validatePattern, which takes one Literal.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Literal;

public interface DateAttributeValidator {
	public boolean validate();

	public boolean validatePattern(final Literal value);
}
