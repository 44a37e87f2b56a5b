/*
 * Declares five boolean checks: a no-argument validate() and four single-value checks. They take a
 * List of Reference targets, an AssignOperator, a source Expression and an AssignByClause.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.AssignByClause;
import com.ibm.etools.pli.application.model.pli.AssignOperator;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

public interface AssignmentStatementValidator {
	public boolean validate();

	public boolean validateTargets(final List<Reference> values);

	public boolean validateOperator(final AssignOperator value);

	public boolean validateSource(final Expression value);

	public boolean validateByClause(final AssignByClause value);
}
