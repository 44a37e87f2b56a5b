package com.ibm.etools.unix.internal.ui.wizards;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;

/**
 * Connector service of a connection that is still being defined in the wizard: it names the
 * (dummy) host and never connects, so server launcher properties can be created and shown for
 * it before the real connection exists. It has no launcher properties of its own; its description
 * and port are not kept, since it never connects.
 */
public class DummyConnectorService implements IConnectorService
{
	private final String _name;
	private final IHost _host;

	public DummyConnectorService(String name, String description, IHost host, int port)
	{
		_name = name;
		_host = host;
	}

	public String getName()
	{
		return _name;
	}

	public IHost getHost()
	{
		return _host;
	}

	public String getHostName()
	{
		return _host.getHostName();
	}

	public IServerLauncherProperties getRemoteServerLauncherProperties()
	{
		return null;
	}
}
