/*
 * Declares a no-argument boolean validate() and validateParts, which takes a List of DeclarePart
 * values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DeclarePart;

import java.util.List;

public interface DeclareStatementValidator {
	public boolean validate();

	public boolean validateParts(final List<DeclarePart> values);
}
