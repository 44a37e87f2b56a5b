/*
 * Deploy-server configuration that inherits all attach-configuration behaviour without changes.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

public class WP5DeployServerConfiguration extends WP5AttachServerConfiguration
{

	public WP5DeployServerConfiguration()
	{

	}
}
