/*
 * Declares a no-argument boolean validate() and validateThread, which takes one Reference.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface DetachStatementValidator {
	public boolean validate();

	public boolean validateThread(final Reference value);
}
