/*
 * Undoable command that adds one system property to a server instance and removes that same
 * property object on undo; the instance is cast to JavaServerInstance.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.java.server.SystemProperty;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

public class AddSystemPropertyCommand extends InstanceCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	/**
	 * Held by reference; undo passes this object to removeSystemProperty, so it must still match
	 * what execute added.
	 */
	protected SystemProperty sysPropInfo;

	/**
	 * @param instance com.ibm.etools.websphere.tools.UnitTestServerInstance
	 * @param sysPropInfo com.ibm.etools.java.server.SystemProperty
	 */
	public AddSystemPropertyCommand(UnitTestServerInstance instance, SystemProperty  sysPropInfo) {
		super(instance);
		this.sysPropInfo = sysPropInfo;
	}
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() {
		((JavaServerInstance)instance).addSystemProperty(sysPropInfo);
		// Reports success whatever addSystemProperty does with the property.
		return true;
	}
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddSysPropCommandDescription"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddSysPropCommandLabel"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#undo()
	 */
	public void undo() {
		((JavaServerInstance)instance).removeSystemProperty(sysPropInfo);
	}
}
