package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/**
 * Extends the abstract Validate Master editor to add the information message
 * that is displayed if the build tree option is selected.
 * 
 *
 */

public class ValidateMasterForBuildTreePropertyEditor extends AbstractValidateMasterPropertyEditor implements ILastMessageDetailsPropertyEditor {

	/**
	 * Severity of the last isValid message: 0 for none, 1 when the information message was
	 * returned.
	 */
	public int messageSeverity=0;
	public String isValid() {
		String msg=null;
		messageSeverity=0;
		int validationOption= currentValue;
		
		// change display string and set msg severity based on validation option
		if (displayInfo && validationOption==0) {
		msg=IBMNodesResources.WarningForBuildTreeValidationPropertyInfoMessage;		
		messageSeverity=1;
		}
		// Cleared on every call, so the message can appear at most once even if the first call had
		// a non-zero option.
		displayInfo = false; //Only display information message once				
		return msg;
	}

	public int getLastMessageSeverity() {
		return messageSeverity;
	}

}
