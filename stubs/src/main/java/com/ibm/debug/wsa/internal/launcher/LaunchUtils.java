/*
 * Stand-in for the maker's Application debug launcher (com.ibm.debug.wsa.internal.launcher),
 * which no registry serves: attaches a Java debug target to a VM listening on a socket, through
 * JDT's socket-attach connector.
 */
package com.ibm.debug.wsa.internal.launcher;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.IVMConnector;
import org.eclipse.jdt.launching.JavaRuntime;

public class LaunchUtils {

	/**
	 * Attaches to host:port (waiting up to timeout ms) and returns the debug target added to the
	 * launch; a CoreException when it cannot attach.
	 */
	public static IDebugTarget createJavaDebugTarget(ILaunch launch, IProcess process, String host, String port, int timeout,
			boolean allowTerminate, boolean allowDisconnect, String label) throws CoreException {
		IVMConnector connector = JavaRuntime.getVMConnector(IJavaLaunchConfigurationConstants.ID_SOCKET_ATTACH_VM_CONNECTOR);
		if (connector == null)
			return null;
		Map args = new HashMap();
		args.put("hostname", host); //$NON-NLS-1$
		args.put("port", port); //$NON-NLS-1$
		args.put("timeout", String.valueOf(timeout)); //$NON-NLS-1$
		connector.connect(args, new NullProgressMonitor(), launch);
		IDebugTarget[] targets = launch.getDebugTargets();
		return targets.length == 0 ? null : targets[targets.length - 1];
	}
}
