/*
 * Declares three boolean checks: validate() with no arguments, validateVariable taking a
 * Reference, and validateOptions taking an AllocateOptions value. It declares no fields, so the
 * checks share no state.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.AllocateOptions;
import com.ibm.etools.pli.application.model.pli.Reference;

public interface AllocationValidator {
	public boolean validate();

	public boolean validateVariable(final Reference value);

	public boolean validateOptions(final AllocateOptions value);
}
