/*
 * Swaps two classpath entries by index as an undoable command. It overrides the label and
 * description with resource strings of its own.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command used to swap two classpath entries.
 */
public class ReorderClasspathEntryCommand extends ConfigurationCommand {

	protected int i;
	protected int j;
	
	public ReorderClasspathEntryCommand(WASServerConfiguration config, int i, int j) {
		super(config, WebSphereCorePlugin.getResourceStr("L-ReorderClasspathCommandLabel"));
		this.i = i;
		this.j = j;
	}

	public void execute() {		
		config.swapClasspathEntries(i, j);
	}

	/**
	 * Returns a separate description string instead of the label passed to the constructor.
	 */
	public String getDescription() {
		return WebSphereCorePlugin.getResourceStr("L-ReorderClasspathCommandDescription");
	}
	
	public String getLabel() {
		return WebSphereCorePlugin.getResourceStr("L-ReorderClasspathCommandLabel");
	}

	public void undo() {		
		// Calls the same swap with the arguments reversed to undo the reordering.
		config.swapClasspathEntries(j, i);
	}
	
}
