package com.ibm.etools.iseries.connectorservice;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/** Keeps one toolbox connector service per connection, shared by its toolbox subsystems. */
public class ToolboxConnectorServiceManager
{
	private static ToolboxConnectorServiceManager instance;

	private final Map<IHost, ToolboxConnectorService> services = new HashMap<IHost, ToolboxConnectorService>();

	public static synchronized ToolboxConnectorServiceManager getInstance()
	{
		if (instance == null)
			instance = new ToolboxConnectorServiceManager();
		return instance;
	}

	/** The connection's connector service for subsystems of the given kind (IToolboxSubSystem); made on first use. */
	public synchronized IConnectorService getConnectorService(IHost host, Class<?> subsystemType)
	{
		ToolboxConnectorService service = services.get(host);
		if (service == null)
		{
			service = new ToolboxConnectorService(host);
			services.put(host, service);
		}
		return service;
	}
}
