/*
 * Command that swaps two entries of a unit test server's classpath by index, and swaps them back
 * on undo. The instance must be a JavaServerInstance, or the casts throw ClassCastException.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/** 
 * Handles reordering the path entries in the server classpath.
 */
public class ReorderClasspathEntryCommand extends InstanceCommand {
	protected int i;
	protected int j;

	public ReorderClasspathEntryCommand(UnitTestServerInstance instance, int i, int j) {
		super(instance);
		this.i = i;
		this.j = j;
	}

	public boolean execute() {
		((JavaServerInstance)instance).swapClasspathEntries(i, j);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ReorderClasspathCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ReorderClasspathCommandLabel");
	}

	/**
	 * The same two indices are passed in reverse order. With i=0 and j=2, execute swaps positions
	 * 0 and 2, and undo swaps them again to restore the order.
	 */
	public void undo() {
		((JavaServerInstance)instance).swapClasspathEntries(j, i);
	}
}
