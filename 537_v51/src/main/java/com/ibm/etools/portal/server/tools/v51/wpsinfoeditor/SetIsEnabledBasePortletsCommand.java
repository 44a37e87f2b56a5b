/*
 * Undoable command that sets the base-portlets flag on both the configuration's info object and
 * the configuration itself, and writes the earlier value back to both on undo.
 */
package com.ibm.etools.portal.server.tools.v51.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;

/**
 * Set isEnabledBasePortlets command.
 */
public class SetIsEnabledBasePortletsCommand extends ConfigurationCommand {
	/**
	 * The old value is captured in execute, not in the constructor, so it reflects the state at
	 * execution time; running with false over true means undo writes true back.
	 */
	protected boolean isEnabledBasePortlets, oldIsEnabledBasePortlets;

	public SetIsEnabledBasePortletsCommand(WPServerConfiguration config, boolean isEnabledBasePortlets) {
		super(config, Messages.SetIsEnabledBasePortletsCommand_0);
		this.isEnabledBasePortlets = isEnabledBasePortlets;
	}

	public boolean canUndo() {
		return true;
	}

	public void execute() {
		oldIsEnabledBasePortlets = config.getWpsInfo().getIsEnabledBasePortlets();
		config.getWpsInfo().setIsEnabledBasePortlets(isEnabledBasePortlets);
		// Both the info object and the configuration are updated, in the same order that undo
		// uses.
		config.setIsEnabledBasePortlets(isEnabledBasePortlets);
	}

	public String getDescription() {
		return WPSDebugPlugin.getResourceStr("L-SetIsEnabledBasePortletsDescription");
	}

	public String getLabel() {
		// The label is chosen by the value being set, not by the value being replaced.
		if (isEnabledBasePortlets)
			return WPSDebugPlugin.getResourceStr("L-SetIsEnabledBasePortletsTrueCommandLabel");
		else
			return WPSDebugPlugin.getResourceStr("L-SetIsEnabledBasePortletsFalseCommandLabel");
	}

	public void undo() {
		config.getWpsInfo().setIsEnabledBasePortlets(oldIsEnabledBasePortlets);
		config.setIsEnabledBasePortlets(oldIsEnabledBasePortlets);
	}
}
