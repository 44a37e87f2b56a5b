/*
 * Command that deletes one system property from a unit test server instance and re-adds it on
 * undo. The instance must be a JavaServerInstance, or the casts throw ClassCastException.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.java.server.SystemProperty;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/** 
 * Allows the deletion of a system property.
 */
public class RemoveSystemPropertyCommand extends InstanceCommand {
	protected SystemProperty sysPropInfo;

	public RemoveSystemPropertyCommand(UnitTestServerInstance instance, SystemProperty sysPropInfo) {
		super(instance);
		this.sysPropInfo = sysPropInfo;
	}

	/**
	 * The property object comes from the caller and is kept in sysPropInfo, so undo can add the
	 * very same object back.
	 */
	public boolean execute() {
		((JavaServerInstance)instance).removeSystemProperty(sysPropInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveSysPropCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveSysPropCommandLabel");
	}

	public void undo() {
		((JavaServerInstance)instance).addSystemProperty(sysPropInfo);
	}
}
