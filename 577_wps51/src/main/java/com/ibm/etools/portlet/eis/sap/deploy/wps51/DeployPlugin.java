/*
 * Eclipse UI plug-in whose constructor stores itself statically, so getDefault returns that
 * instance.
 */
package com.ibm.etools.portlet.eis.sap.deploy.wps51;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DeployPlugin extends AbstractUIPlugin
{
	private static DeployPlugin plugin;

	
	public DeployPlugin ()
	{
		plugin = this;
	}

	public static DeployPlugin getDefault ()
	{
		return plugin;
	}
}
