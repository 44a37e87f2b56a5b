/*
 * Declares a no-argument boolean validate(), validateFileReference over a FileReferenceClause, and
 * validateKey over a KeyOption.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.KeyOption;

public interface DeleteStatementValidator {
	public boolean validate();

	public boolean validateFileReference(final FileReferenceClause value);

	public boolean validateKey(final KeyOption value);
}
