/*
 * Declares a parameterless boolean validate() and validateConditionPrefixes, which takes the whole
 * List of ConditionPrefix values in one call.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.ConditionPrefix;

import java.util.List;

public interface ConditionPrefixableValidator {
	public boolean validate();

	public boolean validateConditionPrefixes(final List<ConditionPrefix> values);
}
