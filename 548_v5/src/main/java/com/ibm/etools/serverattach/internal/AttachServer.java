package com.ibm.etools.serverattach.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.JavaRuntime;

import com.ibm.etools.serverattach.IAttachServer;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.model.IServerDelegate;

/**
 * Delegate of an attach server of the early server tooling (in no part; written for the launch delegates that call it):
 * starting the server attaches the Java debugger to the JVM debug port of the server's host.
 */
public class AttachServer implements IServerDelegate {
	protected IServer server;

	public void initialize(IServer newServer) {
		server = newServer;
	}

	/** Attaches the launch to the socket debug port (attribute jvm_port) of the server's host. */
	public void start(ILaunch launch, String mode, IProgressMonitor monitor) throws CoreException {
		Map args = new HashMap();
		args.put("hostname", server.getHostname()); //$NON-NLS-1$
		args.put("port", String.valueOf(server.getAttribute(IAttachServer.PROPERTY_JVMPORT, 0))); //$NON-NLS-1$
		JavaRuntime.getVMConnector(IJavaLaunchConfigurationConstants.ID_SOCKET_ATTACH_VM_CONNECTOR).connect(args, monitor, launch);
	}
}
