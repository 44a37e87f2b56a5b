/*
 * Wraps one toggle of the use-app-server-log flag on a WPSInfo as an undoable editor command,
 * saving the prior flag in execute so undo can put it back.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.server.ui.editor.ICommand;

public class SetIsUseAppServerLogCommand implements ICommand {

	protected WPSInfo wpsInfo;

	protected boolean isUseAppServerLog;
	
	protected boolean oldIsUseAppServerLog;
	
	public SetIsUseAppServerLogCommand(
			WPSInfo wpsInfo, boolean isUseAppServerLog) {
		this.wpsInfo = wpsInfo;
		this.isUseAppServerLog = isUseAppServerLog;
	}
	
	 public boolean canUndo() {
		 return true;
	 }

	 public boolean execute() {
		 // Read before the write; swapping these two lines would make undo restore the new value
		 // instead of the old one.
		 oldIsUseAppServerLog = wpsInfo.getIsUseAppServerLog();
		 wpsInfo.setIsUseAppServerLog(isUseAppServerLog);
		 return true;
	 }

	 public String getDescription() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetIsUseAppServerLogDescription");
	 }

	 /**
	  * Picks one of two label resources by the new flag: constructing with true gives the True
	  * label key, false gives the False key.
	  */
	 public String getLabel() {
		 if (isUseAppServerLog) {
			 return WPSDebugPlugin
			 	.getResourceStr("L-SetIsUseAppServerLogTrueCommandLabel");
		 } else {
			 return WPSDebugPlugin
			 	.getResourceStr("L-SetIsUseAppServerLogFalseCommandLabel");
		 }
	 }
	 
	 public void undo() {
		 wpsInfo.setIsUseAppServerLog(oldIsUseAppServerLog);
	 }

}
