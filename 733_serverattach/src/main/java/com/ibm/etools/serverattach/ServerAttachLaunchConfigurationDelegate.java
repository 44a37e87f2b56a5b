package com.ibm.etools.serverattach;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jdt.launching.AbstractJavaLaunchConfigurationDelegate;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Launch configuration delegate that attaches to a server.
 */
public class ServerAttachLaunchConfigurationDelegate extends AbstractJavaLaunchConfigurationDelegate {
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration, java.lang.String, org.eclipse.debug.core.ILaunch, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// The attach itself is done by the server's behaviour
		IServer server = ServerUtil.getServer(configuration);
		// A configuration with no server, or a server without an attach behaviour, is skipped
		// without error and nothing is launched.
		if (server != null) {
			AttachServerBehaviour attachServer = (AttachServerBehaviour) server.getAdapter(AttachServerBehaviour.class);
			if (attachServer != null)
				attachServer.start(launch, mode, monitor);
		}
	}
}
