package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.wtp.server.java.core.SystemProperty;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command used to remove a System Property from the XMI
 * based on the provided name and value.
 * 
 * @see com.ibm.etools.websphere.tools.v5.common.internal.util.SystemProperty
 */
public class RemoveSystemPropertyCommand extends ConfigurationCommand {
	protected SystemProperty sysPropInfo;
	private int removedIndex = -1;
	
	public RemoveSystemPropertyCommand(WASServerConfiguration config, SystemProperty curSysPropInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-RemoveSysPropCommandLabel"));
		sysPropInfo = curSysPropInfo;
	}
	
	public void execute() {
		// The removal reports where the property was, and undo reinserts it there; removedIndex
		// stays -1 until execute runs.
		removedIndex = config.removeSystemProperty(sysPropInfo.getName(), sysPropInfo.getValue());
	}
	
	public void undo() {
		// Name and value are taken from the same sysPropInfo, so undo recreates exactly what was
		// removed.
		config.addSystemProperty(removedIndex, sysPropInfo.getName(), sysPropInfo.getValue());
	}
	
}
