package com.ibm.ws.ast.st.common.core.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

/**
 * Behaviour of an application server started by the tools. It knows whether a debugger is attached
 * to the server and whether the next debug start only reconnects the debugger to the running
 * server.
 */
public abstract class AbstractWASServerBehaviour extends ServerBehaviourDelegate {

	private boolean isReconnectDebugProcess = false;

	/**
	 * Marks the next start in debug mode as a reconnect of the debugger to the server that is
	 * already running, rather than a new launch.
	 */
	public void setIsReconnectDebugProcess(boolean isReconnectDebugProcess) {
		this.isReconnectDebugProcess = isReconnectDebugProcess;
	}

	public boolean isReconnectDebugProcess() {
		return isReconnectDebugProcess;
	}

	/**
	 * Whether a launch of this server's launch configuration has a debug target that is neither
	 * disconnected nor terminated.
	 */
	public boolean isDebugAttached() {
		ILaunchConfiguration configuration;
		try {
			configuration = getServer().getLaunchConfiguration(false, null);
		} catch (CoreException e) {
			return false;
		}
		if (configuration == null)
			return false;
		ILaunch[] launches = DebugPlugin.getDefault().getLaunchManager().getLaunches();
		for (int i = 0; i < launches.length; i++) {
			if (!configuration.equals(launches[i].getLaunchConfiguration()))
				continue;
			IDebugTarget[] targets = launches[i].getDebugTargets();
			for (int j = 0; j < targets.length; j++) {
				if (!targets[j].isDisconnected() && !targets[j].isTerminated())
					return true;
			}
		}
		return false;
	}
}
