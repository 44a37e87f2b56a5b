package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.eclipse.rse.services.dstore.IDStoreService;

/**
 * This is a factory that creates the RecordDataSubSystem for the RSE.
 *
 */
public class RecordDataSubSystemConfiguration extends SubSystemConfiguration {
	
	/**
	 * Constructor
	 */
	public RecordDataSubSystemConfiguration() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.rse.subsystems.SubSystemConfiguration#createSubSystemInternal()
	 */
	public ISubSystem createSubSystemInternal(IHost conn) {
		return new RecordDataSubSystem(conn, getConnectorService(conn));
	}

	 
	/**
	 * Creates and returns a instance of the server launcher associated with this subsystem
	 */
	public IServerLauncherProperties createServerLauncher(IConnectorService connectorService)
	{
		return UnixConnectorServiceManager.createServerLauncher(connectorService);
	}
		
	/**
	 * Returns the service implementation type this subsystem is tied to.
	 */
	public Class getServiceImplType() {
		return IDStoreService.class;
	}

	public boolean supportsFilters() {
		return false;
	}

}
