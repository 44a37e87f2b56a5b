/*
 * Declares a parameterless boolean validate() and validateRealFormatItem, which takes one
 * FormatItem.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.FormatItem;

public interface CFormatItemValidator {
	public boolean validate();

	public boolean validateRealFormatItem(final FormatItem value);
}
