/*
 * Builds the default server launcher property set for a connection. It creates a Unix launcher,
 * labels it, and fills in the daemon port, the server path and, for known system types, a start
 * script. It then writes these values into the launcher's property set before returning it.
 */
package com.ibm.etools.unix.core.connectorservice;

import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.ILabeledObject;
import org.eclipse.rse.core.subsystems.AbstractConnectorServiceManager;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.internal.core.RSECoreMessages;

public abstract class UnixConnectorServiceManager extends AbstractConnectorServiceManager {
	
	// create the property set to describe the server launch method
	public static IServerLauncherProperties createServerLauncher(IConnectorService connectorService) {
		IUnixServerLauncher sl = new UnixServerLauncher("Unix Server Launcher", connectorService); //$NON-NLS-1$
		
		if (sl instanceof ILabeledObject) {
			((ILabeledObject)sl).setLabel(RSECoreMessages.RESID_PROPERTYSET_REMOTE_SERVER_LAUNCHER);
		}
		
		IRSESystemType systemType = connectorService.getHost().getSystemType();
		String systemTypeId = systemType.getId();
		
		sl.setDaemonPort(8050);
		sl.setServerPath("/opt/IBM/RDAIXLinux/9.1/rse/"); //$NON-NLS-1$
		// Only the power Linux, AIX and x86 Linux system type ids get a script here; any other id
		// sets no script in this method.
		if (systemTypeId.equals("org.eclipse.rse.systemtype.powerlinux")) {
			sl.setServerScript("./server.sh"); //$NON-NLS-1$
		}
		else if (systemTypeId.equals("org.eclipse.rse.systemtype.aix")) {
			sl.setServerScript("./server.sh"); //$NON-NLS-1$
		}
		else if (systemTypeId.equals("org.eclipse.rse.systemtype.x86linux")) {
			sl.setServerScript("./server.sh"); //$NON-NLS-1$
		}
		
		// Saving last makes the stored properties carry the port, path and script set above.
		sl.saveToProperties();
		return sl;
	}
	
}
