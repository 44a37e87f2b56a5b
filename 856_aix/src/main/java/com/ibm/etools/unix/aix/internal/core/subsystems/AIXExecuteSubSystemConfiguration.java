/*
 * Points the execute subsystem configuration at the shared AIX connector service manager, so the
 * connector service for a host is stored and found there.
 */
package com.ibm.etools.unix.aix.internal.core.subsystems;

import com.ibm.etools.unix.aix.core.connectorservice.AIXConnectorServiceManager;
import com.ibm.etools.unix.internal.core.subsystems.ExecuteSubSystemConfiguration;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * Execute subsystem configuration factory for UNIX file Unix objects
 *  
 *
 */
public class AIXExecuteSubSystemConfiguration extends ExecuteSubSystemConfiguration
{	
	
	public AIXExecuteSubSystemConfiguration()
    {
		super();
    }
	
	
	public void setConnectorService(IHost conn, IConnectorService cs) 
    {
		// Storing under the same host and service implementation type that getConnectorService
		// uses lets a later lookup return this cs.
		AIXConnectorServiceManager.getInstance().setConnectorService(conn, getServiceImplType(), cs);
    }

    public IConnectorService getConnectorService(IHost conn) 
    {	
        return AIXConnectorServiceManager.getInstance().getConnectorService(conn, getServiceImplType());    
    }
	
}
