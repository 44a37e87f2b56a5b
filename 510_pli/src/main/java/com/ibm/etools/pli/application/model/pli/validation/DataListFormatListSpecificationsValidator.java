/*
 * Declares a no-argument boolean validate() and two list checks. validateDataItems takes
 * DataListItem values and validateFormatItems takes FormatItem values, and each receives its whole
 * List in one call.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DataListItem;
import com.ibm.etools.pli.application.model.pli.FormatItem;

import java.util.List;

public interface DataListFormatListSpecificationsValidator {
	public boolean validate();

	public boolean validateDataItems(final List<DataListItem> values);

	public boolean validateFormatItems(final List<FormatItem> values);
}
