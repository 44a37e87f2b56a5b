/*
 * Wraps one toggle of the separate-page flag on a WPSInfo as an undoable editor command; execute
 * keeps the prior flag and undo writes it back.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.server.ui.editor.ICommand;

public class SetIsUseSeparatePageCommand implements ICommand {

	protected WPSInfo wpsInfo;

	protected boolean isUseSeparatePage;
	
	protected boolean oldIsUseSeparatePage;
	
	public SetIsUseSeparatePageCommand(
			WPSInfo wpsInfo, boolean isUseSeparatePage) {
		this.wpsInfo = wpsInfo;
		this.isUseSeparatePage = isUseSeparatePage;
	}
	
	 public boolean canUndo() {
		 return true;
	 }

	 public boolean execute() {
		 oldIsUseSeparatePage = wpsInfo.getIsUseSeparatePage();
		 wpsInfo.setIsUseSeparatePage(isUseSeparatePage);
		 return true;
	 }

	 public String getDescription() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetIsUseSeparatePageDescription");
	 }

	 public String getLabel() {
		 if (isUseSeparatePage) {
			 return WPSDebugPlugin
			 	.getResourceStr("L-SetIsUseSeparatePageTrueCommandLabel");
		 } else {
			 return WPSDebugPlugin
			 	.getResourceStr("L-SetIsUseSeparatePageFalseCommandLabel");
		 }
	 }
	 
	 /**
	  * Restores whatever the last execute captured; executing twice before undo would capture the
	  * already-set value, so undo would then leave the new flag in place.
	  */
	 public void undo() {
		 wpsInfo.setIsUseSeparatePage(oldIsUseSeparatePage);
	 }

}
