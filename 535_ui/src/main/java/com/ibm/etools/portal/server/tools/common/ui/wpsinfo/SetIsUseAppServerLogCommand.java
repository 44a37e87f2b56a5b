/*
 * Sets on a WPSInfo whether the app server log is used, and reverts that choice on undo.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetIsUseAppServerLogCommand extends ConfigurationCommand {
	 protected boolean isUseAppServerLog;
	 protected boolean oldIsUseAppServerLog;

	 public SetIsUseAppServerLogCommand(WPSInfo wpsInfo,
	   boolean isUseAppServerLog) {
	  super(wpsInfo, Messages.SetIsUseAppServerLogCommand_0);
	  this.isUseAppServerLog = isUseAppServerLog;
	 }

	 public void execute() {
	  oldIsUseAppServerLog = wpsInfo.getIsUseAppServerLog();
	  wpsInfo.setIsUseAppServerLog(isUseAppServerLog);
	 }

	 /**
	  * Writes back the value saved by execute, so it must follow an execute call.
	  */
	 public void undo() {
	  wpsInfo.setIsUseAppServerLog(oldIsUseAppServerLog);
	 }
	}
