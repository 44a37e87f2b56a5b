/*
 * Declares a no-argument boolean validate() and validateAttributeLists, which takes a List of
 * ValueAttributeList values in one call.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.ValueAttributeList;

import java.util.List;

public interface DefaultValueAttributeValidator {
	public boolean validate();

	public boolean validateAttributeLists(final List<ValueAttributeList> values);
}
