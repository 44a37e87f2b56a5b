/*
 * Declares a no-argument boolean validate(), plus checks on a Reference entry, a String
 * environment and a Reference thread.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface AttachStatementValidator {
	public boolean validate();

	public boolean validateEntry(final Reference value);

	public boolean validateEnvironment(final String value);

	public boolean validateThread(final Reference value);
}
