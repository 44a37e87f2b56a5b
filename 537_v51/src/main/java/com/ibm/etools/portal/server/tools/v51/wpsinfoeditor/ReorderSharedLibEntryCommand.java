package com.ibm.etools.portal.server.tools.v51.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;

/**
 * Editor command to reorder an shared lib entry.
 */
public class ReorderSharedLibEntryCommand extends ConfigurationCommand {
	/**
	 * Swapping is its own inverse, so undo swaps the same pair again.
	 */
	protected int i, j;

	/**
	 * Creates a reorder classpath command.
	 * 
	 * @param config a server configuration
	 * @param i the index of an entry to reorder
	 * @param j the index of another entry to reorder
	 */
	public ReorderSharedLibEntryCommand(WPServerConfiguration config, int i, int j) {
		super(config, Messages.ReorderSharedLibEntryCommand_0);
		this.i = i;
		this.j = j;
	}

	public void execute() {
		config.swapTestEnvironmentSharedLibEntries(i, j);
	}

	public String getDescription() {
		return WPSDebugPlugin.getResourceStr("L-ReorderSharedLibEntryCommandDescription");
	}

	public String getLabel() {
		return WPSDebugPlugin.getResourceStr("L-ReorderSharedLibEntryCommandLabel");
	}

	/**
	 * Swapping (j, i) is the same as swapping (i, j); undo is correct only while the list has not
	 * been reordered in between.
	 */
	public void undo() {
		config.swapTestEnvironmentSharedLibEntries(j, i);
	}
}
