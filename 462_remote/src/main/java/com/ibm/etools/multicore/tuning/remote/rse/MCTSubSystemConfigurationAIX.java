/*
 * Configures the subsystem for AIX hosts by storing and looking up each host's connector service
 * through the AIX connector service manager instead of the inherited lookup. Both methods key the
 * service by host and by this configuration's service implementation type, so a stored service is
 * found again.
 */
package com.ibm.etools.multicore.tuning.remote.rse;

import com.ibm.etools.unix.aix.core.connectorservice.AIXConnectorServiceManager;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * The MCT subsystem configuration class for AIX systems
 */
@SuppressWarnings("restriction")
public class MCTSubSystemConfigurationAIX extends MCTSubSystemConfiguration {

	public MCTSubSystemConfigurationAIX() {
		super();
	}

	@Override
	public void setConnectorService(IHost host, IConnectorService connectorService) {
		AIXConnectorServiceManager.getInstance().setConnectorService(host,
				this.getServiceImplType(), connectorService);
	}
	
	@Override
	public IConnectorService getConnectorService(IHost host) {
		return AIXConnectorServiceManager.getInstance().getConnectorService(host, this.getServiceImplType());
	}
	
}
