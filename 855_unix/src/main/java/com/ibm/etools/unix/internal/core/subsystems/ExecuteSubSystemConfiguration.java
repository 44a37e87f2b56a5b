/*
 * Creates hidden ExecuteSubSystem instances for a host and binds each one to the connector service
 * that DStoreConnectorServiceManager holds for that host under the IDStoreService type.
 * getConnectorService and setConnectorService both use that same manager and key. When a new
 * service is set, it is also pushed into the host's existing subsystems of this configuration.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import org.eclipse.rse.connectorservice.dstore.DStoreConnectorServiceManager;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.eclipse.rse.services.dstore.IDStoreService;

/**
 * A factory for creation of ExecuteSubSystems.
 * 
 */
public class ExecuteSubSystemConfiguration extends SubSystemConfiguration implements ISubSystemConfiguration {

	/**
	 * Constructor
	 *
	 */
	public ExecuteSubSystemConfiguration() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.subsystems.SubSystemConfiguration#createSubSystemInternal()
	 */
	public ISubSystem createSubSystemInternal(IHost conn) {
		// The connector is looked up before construction, so the new subsystem is bound to
		// whatever the manager currently holds for this host.
		return new ExecuteSubSystem(conn, getConnectorService(conn));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.subsystems.SubSystemConfiguration#getConnectorService(org.eclipse.rse.model.IHost)
	 */
	public IConnectorService getConnectorService(IHost host) {
		return DStoreConnectorServiceManager.getInstance().getConnectorService(host, getServiceImplType());
	}	
	
	/* (non-Javadoc)
	 * @see org.eclipse.rse.core.subsystems.SubSystemConfiguration#setConnectorService(org.eclipse.rse.core.model.IHost, org.eclipse.rse.core.subsystems.IConnectorService)
	 */
	public void setConnectorService(IHost host, IConnectorService connectorService) {
		DStoreConnectorServiceManager.getInstance().setConnectorService(host, getServiceImplType(), connectorService);
		
		ISubSystem[] subSystems = getSubSystems(host, false);
		
		// A host with no subsystems yet gives null and is skipped. Otherwise each existing
		// subsystem is repointed, so none keeps the service the manager no longer holds.
		if (subSystems != null) {
			for(ISubSystem ss : subSystems) {
				// set each subsystem's connector service
				ss.setConnectorService(connectorService);
			}
		}		
	}

	/**
	 * The key used for both the manager lookup and the registration. Changing it would make get
	 * and set refer to a different connector service.
	 */
	public Class<IDStoreService> getServiceImplType() {
        return IDStoreService.class;
    }
}
