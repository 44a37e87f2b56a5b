/*
 * Uninstalls by deleting the application's whole folder tree; delete returns at once when nothing
 * is installed, so a repeated uninstall does not fail.
 */
package com.ibm.etools.portal.server.tools.common.admin;

import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.portal.server.tools.common.IWPServer;

/** Removes the application from the server. */
public class RemoteEARUninstallCommand extends RemoteEARCommand {
	public RemoteEARUninstallCommand(String appName, IWPServer server) {
		super(appName, server);
	}

	public void execute() throws CoreException {
		delete(getInstalledEar());
	}
}
