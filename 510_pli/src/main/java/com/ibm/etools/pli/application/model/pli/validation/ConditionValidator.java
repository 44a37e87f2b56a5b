/*
 * Declares a no-argument boolean validate(), validateConditionName over a ConditionName, and
 * validateReference over a Reference. It declares no fields, so nothing is shared between the
 * checks.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.ConditionName;
import com.ibm.etools.pli.application.model.pli.Reference;

public interface ConditionValidator {
	public boolean validate();

	public boolean validateConditionName(final ConditionName value);

	public boolean validateReference(final Reference value);
}
