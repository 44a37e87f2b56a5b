package com.ibm.etools.portal.serverattach.v5.internal;

public class WP5DeployServer extends WP5AttachServer
{
	public static final String TYPE_ID = "com.ibm.websphere.portal.v5.server.deploy";

	public WP5DeployServer()
	{
	}
	
	/**
	 * Intentionally empty, so stopping this server type leaves the remote server running.
	 */
	public void stop()
	{
		// overrides the default stop method with one that leaves the server running
	}
}
