package com.ibm.etools.iseries.webfacing.runtime;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The WebFacing runtime plug-in (com.ibm.etools.iseries.webfacing.runtime): the tooling reads the
 * runtime's install location from its bundle. Written for the tooling; no part holds it.
 */
public class WebFacingRuntimePlugin extends Plugin
{
	private static WebFacingRuntimePlugin plugin;

	public WebFacingRuntimePlugin()
	{
		plugin = this;
	}

	public static WebFacingRuntimePlugin getPlugin()
	{
		return plugin;
	}

	public void stop(BundleContext context) throws Exception
	{
		plugin = null;
		super.stop(context);
	}
}
