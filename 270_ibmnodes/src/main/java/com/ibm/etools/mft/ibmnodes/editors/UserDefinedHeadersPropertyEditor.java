/*
 * Adds a reset step for the checked state of existing header rows, plus the group header, id and
 * tooltip for user-defined headers.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.List;

public abstract class UserDefinedHeadersPropertyEditor extends AbstractHeadersPropertyEditor {

	/**
	 * Rebuilds headers from the current list value, with every row's check value set to false,
	 * then redraws them.
	 */
	protected void uncheckExistingHeaders() {
		headers = WSDLUtils.initializeList(headers); // initialize headers

		// get the current list values
		List listValues = getListValue();
		// With a null list value, headers stays as initializeList returned it, and the display is
		// still refreshed.
		if (listValues != null) {
			for (int i = 0; i < listValues.size(); i++) {
				List listOfRows = (List) listValues.get(i);

				// update check box to false
				WSDLUtils.updateRowCheckValueToFalse(listOfRows);

				headers.add(listOfRows);
			}
		}

		refreshHeaders();

	}

	public String getInnerGroupHeader(){
		return IBMNodesResources.UserDefinedHeaders_Group;
	}
	
	public String getInnerGroupId(){
		return "UserDefinedHeaders_Group"; //$NON-NLS-1$
	}
	
	public String getInnerGroupDescription(){
		return IBMNodesResources.Tooltip_UserDefinedHeaders_Group;
	}
}
