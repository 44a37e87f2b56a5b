/*
 * Declares a no-argument boolean validate() and validateConditions, which receives a List of
 * Condition values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Condition;

import java.util.List;

public interface ConditionPrefixValidator {
	public boolean validate();

	public boolean validateConditions(final List<Condition> values);
}
