/*
 * Makes record data subsystems keep their connector services in the shared AIX connector service
 * manager, indexed by host and this configuration's service implementation type.
 */
package com.ibm.etools.unix.aix.internal.core.subsystems;

import com.ibm.etools.unix.aix.core.connectorservice.AIXConnectorServiceManager;
import com.ibm.etools.unix.internal.core.subsystems.RecordDataSubSystemConfiguration;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * Record data subsystem configuration using the AIX connector service.
 *  
 *
 */
public class AIXRecordDataSubSystemConfiguration extends RecordDataSubSystemConfiguration 
{
	
	public void setConnectorService(IHost conn, IConnectorService cs) 
    {
		AIXConnectorServiceManager.getInstance().setConnectorService(conn, getServiceImplType(), cs);
    }

    public IConnectorService getConnectorService(IHost conn) 
    {	
        // Reads back the service stored by setConnectorService for the same host, since both use
        // getServiceImplType as the type key.
        return AIXConnectorServiceManager.getInstance().getConnectorService(conn, getServiceImplType());    
    }	
	


}
