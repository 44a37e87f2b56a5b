/*
 * A DStore shell subsystem configuration that wraps each host shell in a
 * UnixDStoreServiceCommandShell bound to its command subsystem. It takes server launcher
 * properties from UnixConnectorServiceManager.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;
import com.ibm.etools.unix.core.subsystems.IUnixShellSubSystemConfiguration;

import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.IServiceCommandShell;
import org.eclipse.rse.subsystems.shells.dstore.DStoreShellSubSystemConfiguration;

public abstract class UnixShellSubSystemConfiguration extends
		DStoreShellSubSystemConfiguration implements
		IUnixShellSubSystemConfiguration {

	/**
	 * Each call builds a new wrapper; no shell is cached here.
	 */
	public IServiceCommandShell createRemoteCommandShell(IRemoteCmdSubSystem cmdSS, IHostShell hostShell) {
		return new UnixDStoreServiceCommandShell(cmdSS, hostShell); 
	}
	
	public IServerLauncherProperties createServerLauncher(IConnectorService connectorService)
	{		
		return UnixConnectorServiceManager.createServerLauncher(connectorService);
	}
	
	/**
	 * Returns whatever the superclass lookup gives for the type, unchanged.
	 */
	@Override
	public Object getAdapter(Class adapterType) {
		Object obj = super.getAdapter(adapterType);
		return obj;
	}

}
