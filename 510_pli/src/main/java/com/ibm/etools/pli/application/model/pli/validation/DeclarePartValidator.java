/*
 * Declares a no-argument boolean validate() and four checks, taking a Level, a List of Bounds, a
 * DeclarePartItem and a List of Attribute values. The item is passed as a single value, while the
 * bounds and attributes are passed as whole lists.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.DeclarePartItem;
import com.ibm.etools.pli.application.model.pli.Level;

import java.util.List;

public interface DeclarePartValidator {
	public boolean validate();

	public boolean validateLevel(final Level value);

	public boolean validateBounds(final List<Bounds> values);

	public boolean validateItem(final DeclarePartItem value);

	public boolean validateAttributes(final List<Attribute> values);
}
