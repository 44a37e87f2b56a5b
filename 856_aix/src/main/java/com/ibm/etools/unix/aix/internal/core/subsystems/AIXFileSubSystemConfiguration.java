package com.ibm.etools.unix.aix.internal.core.subsystems;

import com.ibm.etools.unix.aix.core.connectorservice.AIXConnectorServiceManager;
import com.ibm.etools.unix.internal.core.subsystems.UnixFileSubSystemConfiguration;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * A file subsystem configuration to create AIX file systems
 *  
 *
 */
public class AIXFileSubSystemConfiguration extends UnixFileSubSystemConfiguration 
{	
	/**
	 * File subsystems register in the shared AIX manager, so they use the same AIX connector as
	 * the other AIX subsystems on the host.
	 */
	public void setConnectorService(IHost conn, IConnectorService cs) 
    {
		AIXConnectorServiceManager.getInstance().setConnectorService(conn, getServiceImplType(), cs);
    }

    /**
     * Lookup uses the same host and service-type key that setConnectorService stores under.
     */
    public IConnectorService getConnectorService(IHost conn) 
    {	
        return AIXConnectorServiceManager.getInstance().getConnectorService(conn, getServiceImplType());    
    }	

	/**
	 * The superclass adapter lookup, declared here so that it also stands for IAdaptable's getAdapter.
	 */
	@Override
	public Object getAdapter(Class adapterType) {
		return super.getAdapter(adapterType);
	}
}
