/*
 * Declares a no-argument boolean validate() and validateRanges, which takes a List of Range
 * values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Range;

import java.util.List;

public interface DefaultRangeClauseValidator {
	public boolean validate();

	public boolean validateRanges(final List<Range> values);
}
