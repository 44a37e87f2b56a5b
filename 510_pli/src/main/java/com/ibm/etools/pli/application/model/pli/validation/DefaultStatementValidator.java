/*
 * Declares a parameterless boolean validate() and validateClauses, which takes a List of
 * DefaultClause values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DefaultClause;

import java.util.List;

public interface DefaultStatementValidator {
	public boolean validate();

	public boolean validateClauses(final List<DefaultClause> values);
}
