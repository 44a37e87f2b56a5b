/*
 * Declares a parameterless boolean validate() and validateAttributes, which takes a List of
 * Attribute values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;

import java.util.List;

public interface AttributeListAttributeValidator {
	public boolean validate();

	public boolean validateAttributes(final List<Attribute> values);
}
