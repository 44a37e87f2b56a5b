/*
 * Declares a parameterless boolean validate() and validateBounds, which takes a List of Bounds
 * values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Bounds;

import java.util.List;

public interface DimensionAttributeValidator {
	public boolean validate();

	public boolean validateBounds(final List<Bounds> values);
}
