/*
 * Stops an installed application by creating an empty "<name>.ear.stopped" file beside its
 * installedApps folder; a missing application, or a file that cannot be created, raises a
 * CoreException.
 */
package com.ibm.etools.portal.server.tools.common.admin;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.portal.server.tools.common.IWPServer;

/** Stops an installed application: marks it "stopped" beside its folder. */
public class RemoteEARStopCommand extends RemoteEARCommand {
	public RemoteEARStopCommand(String appName, IWPServer server) {
		super(appName, server);
	}

	public void execute() throws CoreException {
		if (!getInstalledEar().exists()) throw error("Not installed: " + appName, null); //$NON-NLS-1$
		try {
			// createNewFile keeps an existing marker and answers false, so stopping twice is
			// harmless.
			new File(getInstalledEar().getPath() + ".stopped").createNewFile(); //$NON-NLS-1$
		} catch (IOException e) {
			throw error(e.toString(), e);
		}
	}
}
