/*
 * Declares a no-argument boolean validate() and three checks: one on a single Level, one on a List
 * of Bounds passed as the dimension, and one on a List of Attribute values. DeclarePartValidator
 * declares checks over the same three types.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.Level;

import java.util.List;

public interface ControlledAllocateOptionsValidator {
	public boolean validate();

	public boolean validateLevel(final Level value);

	public boolean validateDimension(final List<Bounds> values);

	public boolean validateAttributes(final List<Attribute> values);
}
