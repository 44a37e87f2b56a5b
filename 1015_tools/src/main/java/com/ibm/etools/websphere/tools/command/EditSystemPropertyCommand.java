/*
 * Command that changes a unit test server's system property by removing the old property and
 * adding the new one; undo does the reverse. The instance must be a JavaServerInstance, or the
 * casts in execute and undo throw ClassCastException.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.java.server.SystemProperty;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/** 
 * Allows the modification of a system property.
 */
public class EditSystemPropertyCommand extends InstanceCommand {
	protected SystemProperty oldSystemPropertyInfo;
	protected SystemProperty systemPropertyInfo;

	/**
	 * The caller supplies both properties and nothing is looked up here, so undo re-adds exactly
	 * the object passed as oldSysPropInfo.
	 */
	public EditSystemPropertyCommand(UnitTestServerInstance instance, SystemProperty oldSysPropInfo, SystemProperty newSysPropInfo) {
		super(instance);
		this.oldSystemPropertyInfo = oldSysPropInfo;
		this.systemPropertyInfo = newSysPropInfo;
	}

	public boolean execute() {
		((JavaServerInstance)instance).removeSystemProperty(oldSystemPropertyInfo);
		((JavaServerInstance)instance).addSystemProperty(systemPropertyInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditSysPropCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditSysPropCommandLabel");
	}

	public void undo() {
		((JavaServerInstance)instance).removeSystemProperty(systemPropertyInfo);
		((JavaServerInstance)instance).addSystemProperty(oldSystemPropertyInfo);
	}
}
