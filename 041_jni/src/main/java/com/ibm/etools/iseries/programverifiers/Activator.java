package com.ibm.etools.iseries.programverifiers;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The program verifier plug-in: its bundle holds the verifier's message files ($nl$/...) and
 * native libraries (os/win32, os/win64).
 */
public class Activator extends Plugin
{
	public static final String PLUGIN_ID = "com.ibm.etools.iseries.programverifiers"; //$NON-NLS-1$

	private static Activator plugin;

	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception
	{
		plugin = null;
		super.stop(context);
	}

	/** The shared instance; null while the bundle is not started. */
	public static Activator getDefault()
	{
		return plugin;
	}
}
