/*
 * Declares validate() and validateItems over a list of DataListItem values, each returning boolean
 * with no body here.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DataListItem;

import java.util.List;

public interface ListDataSpecificationValidator {

	public boolean validate();
	
	public boolean validateItems( final List<DataListItem> items );
	
}
