/*
 * Wraps one change of the portal home page on a WPSInfo as an undoable editor command. execute
 * stores the current home page before setting the new one, and undo sets the stored value again.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.server.ui.editor.ICommand;

public class SetPortalHomePageCommand implements ICommand {

	protected WPSInfo wpsInfo;

	protected String portalHomePage;
	
	protected String oldPortalHomePage;
	
	public SetPortalHomePageCommand(
			WPSInfo wpsInfo, String portalHomePage) {
		this.wpsInfo = wpsInfo;
		this.portalHomePage = portalHomePage;
	}
	
	 public boolean canUndo() {
		 return true;
	 }

	 public boolean execute() {
		 oldPortalHomePage = wpsInfo.getPortalHomePage();
		 wpsInfo.setPortalHomePage(portalHomePage);
		 return true;
	 }

	 public String getDescription() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetPortalHomePageDescription");
	 }

	 /**
	  * The label resource is formatted with the new home page, so the label shows the value being
	  * applied.
	  */
	 public String getLabel() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetPortalHomePageCommandLabel",
		 			            portalHomePage);
	 }
	 
	 public void undo() {
		 wpsInfo.setPortalHomePage(oldPortalHomePage);
	 }

}
