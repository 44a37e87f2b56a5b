package com.ibm.etools.iseries.connectorservice;

/** The SSH service of an IBM i connection's host (the host's SSH daemon, port 22 by default). */
public class IBMiSSHService
{
	public static final int DEFAULT_PORT = 22;

	private final String hostName;
	private final String userId;

	public IBMiSSHService(String hostName, String userId)
	{
		this.hostName = hostName;
		this.userId = userId;
	}

	public String getHostName()
	{
		return hostName;
	}

	public String getUserId()
	{
		return userId;
	}

	public int getPort()
	{
		return DEFAULT_PORT;
	}
}
