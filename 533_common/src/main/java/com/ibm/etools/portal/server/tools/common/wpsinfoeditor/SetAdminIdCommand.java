/*
 * Undoable command that sets the administrator ID on a WPSInfo: execute remembers the current ID
 * and writes the new one, undo writes the remembered ID back, and the label includes the new ID.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.server.ui.editor.ICommand;

public class SetAdminIdCommand implements ICommand {
	protected String adminId;
	protected String oldAdminId;
	protected WPSInfo wpsInfo;

	public SetAdminIdCommand(WPSInfo wpsInfo, String adminId) {
		this.wpsInfo = wpsInfo;
		this.adminId = adminId;
	}

	/**
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}

	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() {
		// The old value is read before the set so undo restores what was there at execute time;
		// calling undo before execute writes null.
		oldAdminId = wpsInfo.getAdminId();
		wpsInfo.setAdminId(adminId);
		return true;
	}

	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() {
		return WPSDebugPlugin.getResourceStr("L-SetAdminIdCommandDescription");
	}

	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() {
		return WPSDebugPlugin.getResourceStr("L-SetAdminIdCommandLabel", adminId);
	}

	/**
	 * @see ICommand#undo()
	 */
	public void undo() {
		wpsInfo.setAdminId(oldAdminId);
	}
}
