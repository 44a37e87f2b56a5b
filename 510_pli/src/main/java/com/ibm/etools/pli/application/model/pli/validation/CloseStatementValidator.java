/*
 * Declares a no-argument boolean validate() and validateFileClauses, which takes a List of
 * FileClause values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.FileClause;

import java.util.List;

public interface CloseStatementValidator {
	public boolean validate();

	public boolean validateFileClauses(final List<FileClause> values);
}
