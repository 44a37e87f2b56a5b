/*
 * Sends connector service storage and lookup for process subsystems to the shared AIX connector
 * service manager, keyed by host and service implementation type.
 */
package com.ibm.etools.unix.aix.internal.core.subsystems;

import com.ibm.etools.unix.aix.core.connectorservice.AIXConnectorServiceManager;
import com.ibm.etools.unix.internal.core.subsystems.UnixProcessSubSystemConfiguration;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * Process subsystem configuration factory for UNIX file Unix objects
 *  
 * 
 */
public class AIXProcessSubSystemConfiguration extends UnixProcessSubSystemConfiguration
{	
	public void setConnectorService(IHost conn, IConnectorService cs) 
    {
		// Goes through getInstance rather than a held field, so every configuration works with the
		// one manager instance.
		AIXConnectorServiceManager.getInstance().setConnectorService(conn, getServiceImplType(), cs);
    }	

    public IConnectorService getConnectorService(IHost conn) 
    {	
        return AIXConnectorServiceManager.getInstance().getConnectorService(conn, getServiceImplType());    
    }	

}
