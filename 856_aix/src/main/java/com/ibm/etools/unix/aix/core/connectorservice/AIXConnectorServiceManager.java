/*
 * Supplies one shared manager that builds AIXConnectorService objects for hosts and decides which
 * subsystems share a connection. getInstance creates the manager on its first call, and the AIX
 * subsystem configurations reach it through getInstance to store and look up connector services
 * per host.
 */
package com.ibm.etools.unix.aix.core.connectorservice;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;

import org.eclipse.rse.connectorservice.dstore.IUniversalDStoreSubSystem;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.connectorservice.dstore.ConnectorServiceResources;

/**
 * ConnectorServiceManager implementation for IUniversalDStoreSubSystem
 *  
 *
 */
public class AIXConnectorServiceManager extends UnixConnectorServiceManager
{

	/**
	 * Stays null until the first getInstance call creates the manager.
	 */
	private static AIXConnectorServiceManager inst = null;
	
	private AIXConnectorServiceManager()
	{
		// empty constructor
	}	
	
	
	public static AIXConnectorServiceManager getInstance()
	{
		if ( inst == null )
			inst = new AIXConnectorServiceManager();

		return inst;
	}		


	public static boolean isInstantiated()
	{
		// Reports whether getInstance has run, without creating the manager as a side effect.
		if ( inst != null )
			return true;
		
		return false;
	}


	public IConnectorService createConnectorService(IHost host) 
	{	    	
		IConnectorService service = new AIXConnectorService(ConnectorServiceResources.DStore_ConnectorService_Label,
															ConnectorServiceResources.DStore_ConnectorService_Description,
															host);
		
		return service;
	}

	
	public Class getSubSystemCommonInterface(ISubSystem subsystem) 
	{
		return IUniversalDStoreSubSystem.class;
	}

	
	public boolean sharesSystem( ISubSystem otherSubSystem )
	{
		// Returns true for any IUniversalDStoreSubSystem, whatever its configuration; every other
		// subsystem type gives false.
		if ( otherSubSystem instanceof IUniversalDStoreSubSystem )
			return true;
		
		return false;
	}
	
	
}
