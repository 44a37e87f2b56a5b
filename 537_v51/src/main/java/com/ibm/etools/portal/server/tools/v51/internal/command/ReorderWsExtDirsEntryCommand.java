/*
 * Swaps two ws.ext.dirs entries by index as an undoable command, with undo calling the same swap
 * with the indices reversed.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command used to reorder ws.ext.dirs entries at any location in the XMI
 * 
 */
public class ReorderWsExtDirsEntryCommand extends ConfigurationCommand {
	protected int i;
	protected int j;
	
	public ReorderWsExtDirsEntryCommand(WASServerConfiguration config, int i, int j) {
		super(config, WebSphereCorePlugin.getResourceStr("L-ReorderWsExtDirsCommandLabel"));
		this.i = i;
		this.j = j;
	}
	
	public void execute() {
	    config.swapWsExtDirsEntries(i, j);
	}
	
	public void undo() {
	    config.swapWsExtDirsEntries(j, i);
	}
	
}
