/*
 * Declares a no-argument boolean validate() and validateItems, which takes a List of DataListItem
 * values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DataListItem;

import java.util.List;

public interface DataDataSpecificationValidator {
	public boolean validate();

	public boolean validateItems(final List<DataListItem> values);
}
