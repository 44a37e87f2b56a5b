/*
 * Specialises a design-page table action so that, for the ids "table.deletecolumn" and
 * "table.deleterow", enablement is computed from a LayoutEditCommand instead of the parent's
 * command. Execution keeps the parent's command unchanged. Each such update command is built new,
 * with its cell-clearing setting taken from a freshly created CommandPreference.
 */
package com.ibm.etools.siteedit.layout.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.siteedit.layout.commands.LayoutEditCommand;
import com.ibm.etools.webedit.commands.CommandPreference;
import com.ibm.etools.webedit.commands.TableEditCommand;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;

public class LayoutTableAction extends DesignPageAction {

	public LayoutTableAction(String commandId,
								  String bundleKey) {
		// The short form passes null for both image names.
		this(commandId, bundleKey, null, null);
	}

	public LayoutTableAction(String commandId,
					    		String bundleKey,
					    		String smallImageName,
					    		String largeImageName) {
		super(commandId, bundleKey, smallImageName, largeImageName);
	}
	
	/**
	 * Delegates unchanged, so only enablement, not execution, differs from the parent.
	 */
	protected Command getCommandForExec(){
		return super.getCommandForExec();
	}
	
	protected Command getCommandForUpdate() {
		// The id is compared exactly with equals; any other id falls through to the parent's
		// command.
		if ("table.deletecolumn".equals(getId())) {
			CommandPreference p = new CommandPreference();
			TableEditCommand command = new LayoutEditCommand((short) 4, (short) 2, (short) 1, 1);
			// The setting is read from a new CommandPreference each time, so a changed preference
			// applies to the next update.
			command.clearCellData(p.clearTable());	
			return command;
		} else if ("table.deleterow".equals(getId())) {
			CommandPreference p = new CommandPreference();
			TableEditCommand command = new LayoutEditCommand((short) 4, (short) 1, (short) 3, 1);
			command.clearCellData(p.clearTable());	
			return command;
		}

		return super.getCommandForUpdate();
	}
	
}
