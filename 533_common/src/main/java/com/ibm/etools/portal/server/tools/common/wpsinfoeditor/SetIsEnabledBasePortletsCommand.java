/*
 * Wraps one toggle of the base-portlets flag on a WPSInfo as an undoable editor command. execute
 * saves the current flag before writing the new one, and undo restores the saved flag; the label
 * is chosen by the direction of the change.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.server.ui.editor.ICommand;

public class SetIsEnabledBasePortletsCommand implements ICommand {

	protected WPSInfo wpsInfo;

	protected boolean isEnabledBasePortlets;
	
	/**
	 * Defaults to false until execute records the real prior value, so an undo without a prior
	 * execute sets the flag to false.
	 */
	protected boolean oldIsEnabledBasePortlets;
	
	public SetIsEnabledBasePortletsCommand(
			WPSInfo wpsInfo, boolean isEnabledBasePortlets) {
		this.wpsInfo = wpsInfo;
		this.isEnabledBasePortlets = isEnabledBasePortlets;
	}
	
	 public boolean canUndo() {
		 return true;
	 }

	 public boolean execute() {
		 oldIsEnabledBasePortlets = wpsInfo.getIsEnabledBasePortlets();
		 wpsInfo.setIsEnabledBasePortlets(isEnabledBasePortlets);
		 return true;
	 }

	 public String getDescription() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetIsEnabledBasePortletsDescription");
	 }

	 public String getLabel() {
		 if (isEnabledBasePortlets) {
			 return WPSDebugPlugin
			 	.getResourceStr("L-SetIsEnabledBasePortletsTrueCommandLabel");
		 } else {
			 return WPSDebugPlugin
			 	.getResourceStr("L-SetIsEnabledBasePortletsFalseCommandLabel");
		 }
	 }
	 
	 public void undo() {
		 wpsInfo.setIsEnabledBasePortlets(oldIsEnabledBasePortlets);
	 }

}
