/*
 * Starts a WebLogic server for a debug-platform launch. It reads the server id from the launch
 * configuration, looks up that server, and passes the launch, mode and monitor to its delegate's
 * start method. If the server is missing, or its delegate is not a WebLogic server, it returns
 * without starting anything and without reporting an error.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IServerDelegate;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jdt.launching.AbstractJavaLaunchConfigurationDelegate;

/**
 * Launch configuration delegate for Weblogic. This class looks up a server
 * configuration and starts that server according to the launch mode.
 */
public class WeblogicLaunchConfigurationDelegate extends AbstractJavaLaunchConfigurationDelegate {

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(ILaunchConfiguration, String, ILaunch, IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// A configuration without a server-id attribute yields null here.
		String serverId = configuration.getAttribute("server-id", (String) null);
		IServer server = ServerCore.getResourceManager().getServer(serverId);
		// A missing server is only traced, so the launch ends with nothing started.
		if (server == null) {
			Log.trace("Launch configuration could not find server");
			return;
		}
		IServerDelegate originalDelegate = server.getDelegate();
		if (!(originalDelegate instanceof IWeblogicServer)) {
			return;
		}
		IWeblogicServer delegate = (IWeblogicServer) originalDelegate;
		// The launch mode string is passed on unchanged; what each mode does is left to the
		// delegate.
		delegate.start(launch, mode, monitor);
	}
}
