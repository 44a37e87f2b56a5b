/*
 * Declares a no-argument boolean validate() and two list checks, validateBounds over Bounds values
 * and validateAttributes over Attribute values, each passed as a whole List.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;

import java.util.List;

public interface DefaultClauseValidator {
	public boolean validate();

	public boolean validateBounds(final List<Bounds> values);

	public boolean validateAttributes(final List<Attribute> values);
}
