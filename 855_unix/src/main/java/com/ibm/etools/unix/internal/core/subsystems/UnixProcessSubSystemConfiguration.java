/*
 * A DStore process subsystem configuration that differs from its base only by taking server
 * launcher properties from UnixConnectorServiceManager, as the Unix file and shell configurations
 * do.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;

import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.subsystems.processes.dstore.DStoreProcessSubSystemConfiguration;

public abstract class UnixProcessSubSystemConfiguration extends DStoreProcessSubSystemConfiguration {

	public IServerLauncherProperties createServerLauncher(IConnectorService connectorService)
	{		
		return UnixConnectorServiceManager.createServerLauncher(connectorService);
	}

}
