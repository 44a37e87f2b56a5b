/*
 * Command that swaps two "ws.ext.dirs" entries by index on a unit test server instance, and swaps
 * them back on undo. The instance must be a WsExtDirsServerInstance, or the casts throw
 * ClassCastException.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WsExtDirsServerInstance;

/** 
 * Handles reordering the path entries for the "ws.ext.dirs" property.
 */
public class ReorderWsExtDirsEntryCommand extends InstanceCommand {
	protected int i;
	protected int j;

	public ReorderWsExtDirsEntryCommand(UnitTestServerInstance instance, int i, int j) {
		super(instance);
		this.i = i;
		this.j = j;
	}

	public boolean execute() {
		((WsExtDirsServerInstance)instance).swapWsExtDirsEntries(i, j);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ReorderWsExtDirsCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ReorderWsExtDirsCommandLabel");
	}

	/**
	 * Swapping the same pair again, with the arguments reversed, restores the order execute
	 * changed.
	 */
	public void undo() {
		((WsExtDirsServerInstance)instance).swapWsExtDirsEntries(j, i);
	}
}
