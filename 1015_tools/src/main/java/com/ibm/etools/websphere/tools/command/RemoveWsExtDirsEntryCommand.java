/*
 * Command that removes one entry from the "ws.ext.dirs" entries of a unit test server instance and
 * adds it back on undo. The instance must be a WsExtDirsServerInstance, or the casts throw
 * ClassCastException.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WsExtDirsServerInstance;

import org.eclipse.jdt.core.IClasspathEntry;

/** 
 * Handles removing entries from the "ws.ext.dirs" system property.
 */
public class RemoveWsExtDirsEntryCommand extends InstanceCommand {
	protected IClasspathEntry path;

	public RemoveWsExtDirsEntryCommand(UnitTestServerInstance instance, IClasspathEntry newPath) {
		super(instance);
		this.path = newPath;
	}

	/**
	 * The entry object is kept in path after removal; undo needs it because it is not read back
	 * from the instance.
	 */
	public boolean execute() {
		((WsExtDirsServerInstance)instance).removeWsExtDirsEntry(path);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveWsExtDirsEntryCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveWsExtDirsEntryCommandLabel");
	}

	/**
	 * undo passes no position to addWsExtDirsEntry, so where the entry reappears is decided by
	 * that method.
	 */
	public void undo() {
		((WsExtDirsServerInstance)instance).addWsExtDirsEntry(path);
	}
}
