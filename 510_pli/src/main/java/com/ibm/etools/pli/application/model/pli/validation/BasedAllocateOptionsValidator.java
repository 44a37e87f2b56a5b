/*
 * Declares a no-argument boolean validate() and two checks, validateSet and validateIn, each
 * taking a Reference.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface BasedAllocateOptionsValidator {
	public boolean validate();

	public boolean validateSet(final Reference reference);

	public boolean validateIn(final Reference reference);
}
