/*
 * Routes shell subsystem connector services through the shared AIX connector service manager,
 * which holds them per host and service implementation type.
 */
package com.ibm.etools.unix.aix.internal.core.subsystems;

import com.ibm.etools.unix.aix.core.connectorservice.AIXConnectorServiceManager;
import com.ibm.etools.unix.internal.core.subsystems.UnixShellSubSystemConfiguration;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * Shell subsystem configuration factory for UNIX objects
 *  
 *
 */
public class AIXShellSubSystemConfiguration extends UnixShellSubSystemConfiguration
{
	public void setConnectorService(IHost conn, IConnectorService cs) 
    {
		// Same pattern as the other AIX subsystem configurations, so shell subsystems register in
		// the same manager as the file, process and other subsystems.
		AIXConnectorServiceManager.getInstance().setConnectorService(conn, getServiceImplType(), cs);
    }

    public IConnectorService getConnectorService(IHost conn) 
    {	
        return AIXConnectorServiceManager.getInstance().getConnectorService(conn, getServiceImplType());    
    }

}
