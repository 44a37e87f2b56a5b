/*
 * Declares two boolean checks: a no-argument validate() and validateAbsolutePath, which takes one
 * Literal.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Literal;

public interface AbsoluteIncludableValidator {
	public boolean validate();

	public boolean validateAbsolutePath(final Literal value);
}
