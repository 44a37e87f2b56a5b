/*
 * Declares a no-argument boolean validate() and validateOptions, which receives a List of
 * BeginOption values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.BeginOption;

import java.util.List;

public interface BeginStatementValidator {
	public boolean validate();

	public boolean validateOptions(final List<BeginOption> values);
}
