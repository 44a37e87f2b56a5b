/*
 * Starts an installed application by deleting the ".stopped" marker file beside its folder under
 * installedApps/<cell>; an application that is not installed raises a CoreException.
 */
package com.ibm.etools.portal.server.tools.common.admin;

import java.io.File;

import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.portal.server.tools.common.IWPServer;

/** Starts an installed application: removes its "stopped" mark. */
public class RemoteEARStartCommand extends RemoteEARCommand {
	public RemoteEARStartCommand(String appName, IWPServer server) {
		super(appName, server);
	}

	public void execute() throws CoreException {
		if (!getInstalledEar().exists()) throw error("Not installed: " + appName, null); //$NON-NLS-1$
		// File.delete answers false instead of throwing when there is no marker, so starting an
		// application that is already running changes nothing.
		new File(getInstalledEar().getPath() + ".stopped").delete(); //$NON-NLS-1$
	}
}
