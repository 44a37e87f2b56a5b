/*
 * Creates the configuration subsystem for a host, giving it the product ID "RDi" and the version
 * read from the product bundle named in Activator, and wires it to the Toolbox connector service
 * found for that host.
 */
package com.ibm.etools.systems.pushtoclient.rdi.subsystems;

import com.ibm.etools.iseries.connectorservice.IToolboxSubSystem;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorServiceManager;
import com.ibm.etools.systems.pushtoclient.core.util.ConfigurationUtils;
import com.ibm.etools.systems.pushtoclient.rdi.Activator;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;

/**
 * This is the subsystem configuration for the configuration subsystem
 */
public class RDiConfigurationSubSystemConfiguration extends SubSystemConfiguration {

	@Override
	public ISubSystem createSubSystemInternal(IHost conn) {

		RDiConfigurationSubSystem subSystem = new RDiConfigurationSubSystem(conn, getConnectorService(conn), 
				Activator.PRODUCT_ID,
				ConfigurationUtils.getProductVersion(Activator.PRODUCT_BUNDLE_NAME));
		return subSystem;
	}
	
    public IConnectorService getConnectorService(IHost host) 
    {
    	// RDiConfigurationSubSystem casts its connector service to ToolboxConnectorService, so the
    	// service looked up here by host and IToolboxSubSystem type must be of that class.
    	return ToolboxConnectorServiceManager.getInstance().getConnectorService(host, IToolboxSubSystem.class);
    }

}
