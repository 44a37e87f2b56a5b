/*
 * Starts an attach server for a debug launch. It reads the "server-id" attribute from the launch
 * configuration, finds that server through the ServerCore resource manager, and passes the launch,
 * mode and monitor to the server's AttachServer delegate.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.etools.serverattach.internal.AttachServer;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.internal.Trace;
import com.ibm.wtp.server.core.model.IServerDelegate;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jdt.launching.AbstractJavaLaunchConfigurationDelegate;

/**
 * Launches the attach server referenced by the launch configuration.
 */
public class PortalAttachLaunchConfigurationDelegate
	extends AbstractJavaLaunchConfigurationDelegate {
	/**
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration, java.lang.String, org.eclipse.debug.core.ILaunch, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void launch(
		ILaunchConfiguration configuration,
		String mode,
		ILaunch launch,
		IProgressMonitor monitor)
		throws CoreException {

		// get server id
		String serverId =
			configuration.getAttribute("server-id", (String) null);

		IServer server = ServerCore.getResourceManager().getServer(serverId);
		// A missing server is only traced as severe; the launch returns without throwing, so
		// nothing is started.
		if (server == null) {
			Trace.trace(
				Trace.SEVERE,
				"Launch configuration could not find server");
			return;
		}

		IServerDelegate delegate = server.getDelegate();
		// A delegate of any other type is ignored, so the launch also ends without starting
		// anything.
		if (delegate instanceof AttachServer) {
			((AttachServer) delegate).start(launch, mode, monitor);
		}
	}

}
