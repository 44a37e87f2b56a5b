/*
 * Stores and looks up the connector service for context subsystems in the shared AIX connector
 * service manager, keyed by host and this configuration's service implementation type.
 */
package com.ibm.etools.unix.aix.internal.core.subsystems;

import com.ibm.etools.unix.aix.core.connectorservice.AIXConnectorServiceManager;
import com.ibm.etools.unix.internal.core.subsystems.UnixContextSubSystemConfiguration;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * A subsystem configuration to create context subsystems using the AIX connector service
 *  
 *
 */
public class AIXContextSubSystemConfiguration extends UnixContextSubSystemConfiguration 
{
	public void setConnectorService(IHost conn, IConnectorService cs) 
    {
		// getInstance creates the manager on first use, so this call works even before any other
		// AIX configuration has touched it.
		AIXConnectorServiceManager.getInstance().setConnectorService(conn, getServiceImplType(), cs);
    }
	
    public IConnectorService getConnectorService(IHost conn) 
    {	
        return AIXConnectorServiceManager.getInstance().getConnectorService(conn, getServiceImplType());
    }	

}
