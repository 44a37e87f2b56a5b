package com.ibm.etools.mft.admin.topology.ui;

import org.eclipse.gef.tools.ConnectionCreationTool;

/**
 * Palette connection tool that stays loaded after each connection is made, so several connections
 * can be drawn in a row.
 */
public class BAConnectionCreationTool extends ConnectionCreationTool {
	
	public BAConnectionCreationTool() {
		super();
		// Keeps the tool active after a connection completes instead of reverting to the default
		// selection tool.
		setUnloadWhenFinished(false);
	}

	/**
	* Method declared on Tool.  If focus is lost, this tool remains active.
	*/
	protected boolean handleFocusLost() {
		// Reactivating before the superclass handles the lost focus keeps the tool armed when
		// focus moves away mid-creation.
		reactivate();
		return super.handleFocusLost();
	}

}
