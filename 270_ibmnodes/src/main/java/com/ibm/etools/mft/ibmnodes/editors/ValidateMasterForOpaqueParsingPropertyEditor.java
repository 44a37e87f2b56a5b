package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/**
 * Extends the abstract Validate Master editor to add the information message
 * that is displayed if a non-zero validation option is selected with opaque parsing.
 * 
 *
 */

public class ValidateMasterForOpaqueParsingPropertyEditor extends AbstractValidateMasterPropertyEditor implements
		ILastMessageDetailsPropertyEditor {

  public int messageSeverity=0;

  /**
   * Mirror of the build-tree editor: the opaque parsing message is shown once, and only for a
   * non-zero option.
   */
  public String isValid() {  	
    String msg=null;
    messageSeverity=0;
    int validationOption= currentValue;
    // change display string and set msg severity based on validation option
    if (displayInfo && validationOption!=0){
		msg=IBMNodesResources.WarningForOpaqueOnValidationInfoMessage;		
		messageSeverity=1;
    } 
    // Cleared unconditionally, so only the first isValid call can ever produce the message.
    displayInfo = false; //Only display information message once				
    return msg;
  }
  
  public int getLastMessageSeverity() {
	return messageSeverity;
  }

}
