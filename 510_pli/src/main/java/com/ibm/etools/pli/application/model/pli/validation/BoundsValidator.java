/*
 * Declares a parameterless boolean validate() and two checks, validateLowerBound and
 * validateUpperBound, that each take a Bound.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Bound;

public interface BoundsValidator {
	public boolean validate();

	public boolean validateLowerBound(final Bound value);

	public boolean validateUpperBound(final Bound value);
}
