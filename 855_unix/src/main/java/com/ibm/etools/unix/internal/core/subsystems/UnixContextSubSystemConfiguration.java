/*
 * Builds a UnixContextSubSystem for each host, using that host's connector service; server
 * launcher creation is delegated to UnixConnectorServiceManager. It declares IDStoreService as the
 * service type and reports that filters are not supported, so no filter pools are offered for this
 * subsystem.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.eclipse.rse.services.dstore.IDStoreService;


public class UnixContextSubSystemConfiguration extends SubSystemConfiguration
{
	public ISubSystem createSubSystemInternal(IHost conn)
	{
		return new UnixContextSubSystem(conn, getConnectorService(conn));
	}

	public IServerLauncherProperties 	createServerLauncher(IConnectorService connectorService)
	{
		return UnixConnectorServiceManager.createServerLauncher(connectorService);
	}
	
	public Class getServiceImplType()
	{
		return IDStoreService.class;
	}
	
	public boolean supportsFilters()
	{
		return false;
	}
}
