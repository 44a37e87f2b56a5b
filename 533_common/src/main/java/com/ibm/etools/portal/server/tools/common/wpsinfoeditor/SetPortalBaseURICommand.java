package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.server.ui.editor.ICommand;

/**
 * Undoable editor command that replaces the portal base URI held by the WPSInfo.
 */
public class SetPortalBaseURICommand implements ICommand {

	protected WPSInfo wpsInfo;

	protected String portalBaseURI;
	
	protected String oldPortalBaseURI;
	
	public SetPortalBaseURICommand(
			WPSInfo wpsInfo, String portalBaseURI) {
		this.wpsInfo = wpsInfo;
		this.portalBaseURI = portalBaseURI;
	}
	
	 public boolean canUndo() {
		 return true;
	 }

	 /**
	  * executed when the command stack's execute() method is called
	  * by someone, returns true if successful (can be ignored)
	  */
	 public boolean execute() {
		 // Must be read before the setter call; otherwise undo would restore the new URI.
		 // Re-executing overwrites the saved value.
		 oldPortalBaseURI = wpsInfo.getPortalBaseURI();
		 wpsInfo.setPortalBaseURI(portalBaseURI);
		 return true;
	 }

	 /**
	  * description is "more" detailed than getLabel()
	  */
	 public String getDescription() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetPortalBaseURIDescription");
	 }

	 /**
	  * label is used on menu
	  */
	 public String getLabel() {
		 // The new URI is passed as an argument so the menu label names the value being set.
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetPortalBaseURICommandLabel",
		 			            portalBaseURI);
	 }
	 
	 /**
	  * This method is called if someone calls command stack's undo() method
	  */
	 public void undo() {
		 // Writes back the URI saved by the latest execute, or null if execute never ran.
		 wpsInfo.setPortalBaseURI(oldPortalBaseURI);
	 }

}
