/*
 * Declares three boolean checks and no fields: a no-argument validate(), validateIdentifier taking
 * a Reference, and validateOption taking an ActivateOption.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.ActivateOption;
import com.ibm.etools.pli.application.model.pli.Reference;

public interface ActivatePartValidator {
	public boolean validate();

	public boolean validateIdentifier(final Reference value);

	public boolean validateOption(final ActivateOption value);
}
