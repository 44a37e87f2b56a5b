/*
 * Undoable switch of the transfer method: execute records the currently active table index and
 * then applies the stored index through setRFTMethodToControl, and undo applies the recorded index
 * the same way.
 */
package com.ibm.etools.rft.internal.provisional.impl;

import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

public class SetRFTMethodCommand extends AbstractConnectionDataCommand {
		   
	 private RFTConnectionData connectionData;
	 
	 private int curTableSelectedIndex;
	 private int oldTableSelectedIndex;
	/** 
	 * Command to set the method type of the connection.
	 * @param edt The editor and command manager.
	 */

	 public SetRFTMethodCommand(IEditableElementEditor edt,  int index) {
		super(edt);
		
		curTableSelectedIndex = index;
	 }
	 
	 public SetRFTMethodCommand(IEditableElementEditor edt, RFTConnectionData rft,  int index) {
		super(edt);
		
		connectionData = rft;
		
		curTableSelectedIndex = index;
	 }
	 
	 public boolean execute() {
		 	// The old index must be read before switching, because afterwards the lookup would
		 	// return the new index.
		 	oldTableSelectedIndex = connectionData.getActiveConnectionDataTableIndex();
		    connectionData.setRFTMethodToControl(curTableSelectedIndex);
		    return true;
		
	 }	
	 
	 public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetRFTMethodDescription");

	 }

	 public String getLabel() {
		// The label names the method from the static name array, so the stored index must lie
		// within the currently loaded methods.
		return RemoteFileTransferPlugin.getResourceStr(
			"L-SetRFTMethodLabel", RFTConnectionData.RFT_METHOD_NAME[curTableSelectedIndex]);
	 }
	 public void undo() {
	 	connectionData.setRFTMethodToControl(oldTableSelectedIndex);
	 }
}
