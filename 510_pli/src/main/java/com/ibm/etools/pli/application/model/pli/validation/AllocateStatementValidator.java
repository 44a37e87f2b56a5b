/*
 * Declares a no-argument boolean validate() and validateAllocations, which receives the whole List
 * of Allocation values in one call.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Allocation;

import java.util.List;

public interface AllocateStatementValidator {
	public boolean validate();

	public boolean validateAllocations(final List<Allocation> values);
}
