/*
 * Command that removes one classpath entry from a unit test server instance and adds it back on
 * undo. The instance must be a JavaServerInstance, or the casts throw ClassCastException.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

import org.eclipse.jdt.core.IClasspathEntry;

/** 
 * Removes entries from the classpath.
 */
public class RemoveClasspathEntryCommand extends InstanceCommand {
	protected IClasspathEntry path;

	public RemoveClasspathEntryCommand(UnitTestServerInstance instance, IClasspathEntry newPath) {
		super(instance);
		this.path = newPath;
	}

	public boolean execute() {
		((JavaServerInstance)instance).removeClasspathEntry(path);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveClasspathEntryCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveClasspathEntryCommandLabel");
	}

	/**
	 * undo calls addClasspathEntry and passes no position, so the position the entry gets back is
	 * decided by that method.
	 */
	public void undo() {
		((JavaServerInstance)instance).addClasspathEntry(path);
	}
}
