/*
 * Declares a no-argument boolean validate(), validateSubroutine over a Reference, and
 * validateArguments, which takes all argument Expressions as one List.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

public interface CallStatementValidator {
	public boolean validate();

	public boolean validateSubroutine(final Reference value);

	public boolean validateArguments(final List<Expression> values);
}
