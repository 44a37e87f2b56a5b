/*
 * Request-side user-defined headers editor that clears the check marks on existing rows when a
 * SOAP operation editor changes, and supplies request-specific group header, tooltip and id.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

public class UserDefinedOperationHeadersPropertyEditor extends UserDefinedHeadersPropertyEditor {

	public void notifyChanged(IPropertyEditor property) {	
		// Changes reported by any other editor are ignored.
		if (property instanceof SOAPOperationPropertyEditor) {
			uncheckExistingHeaders();
		}
		
	}
	
	public String getInnerGroupHeader() {
		return IBMNodesResources.UserDefinedHeaders_Group_Request;
	}

	public String getInnerGroupDescription() {
		return IBMNodesResources.Tooltip_UserDefinedHeaders_Group_Request;
	}

	public String getInnerGroupId() {
		return "UserDefinedHeaders_Group_Request"; //$NON-NLS-1$
	}
}
