package com.ibm.etools.zseries.util;

import org.eclipse.rse.core.subsystems.IServerLauncherProperties;

/**
 * How the remote server of a z/OS connection is started: through the daemon listening on the
 * host at the daemon port.
 */
public class IBMServerLauncher implements IServerLauncherProperties {

	private final int daemonPort;

	public IBMServerLauncher(int daemonPort) {
		this.daemonPort = daemonPort;
	}

	public int getDaemonPort() {
		return daemonPort;
	}
}
