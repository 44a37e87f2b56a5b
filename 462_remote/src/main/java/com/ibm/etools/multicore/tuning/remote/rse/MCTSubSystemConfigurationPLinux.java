/*
 * Configures the subsystem for PowerLinux hosts by storing and looking up each host's connector
 * service through the PowerLinux connector service manager instead of the inherited lookup. Both
 * methods key the service by host and by this configuration's service implementation type, so a
 * stored service is found again.
 */
package com.ibm.etools.multicore.tuning.remote.rse;

import com.ibm.etools.unix.powerlinux.core.connectorservice.PowerLinuxConnectorServiceManager;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * The MCT subsystem configuration class for PowerLinux systems
 */
@SuppressWarnings("restriction")
public class MCTSubSystemConfigurationPLinux extends MCTSubSystemConfiguration {

	public MCTSubSystemConfigurationPLinux() {
		super();
	}

	public void setConnectorService(IHost host, IConnectorService connectorService) {
		PowerLinuxConnectorServiceManager.getInstance().setConnectorService(host,
				this.getServiceImplType(), connectorService);
	}
	
	public IConnectorService getConnectorService(IHost host) {
		return PowerLinuxConnectorServiceManager.getInstance().getConnectorService(host, this.getServiceImplType());
	}
	
}
