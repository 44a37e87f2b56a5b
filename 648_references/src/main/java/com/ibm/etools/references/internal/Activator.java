/*
 * Plug-in activator that requests a license, starts the plug-in, then exposes this object through
 * a static instance.
 */
package com.ibm.etools.references.internal;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class Activator extends Plugin
{
	/**
	 * Plugin ID
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.references"; //$NON-NLS-1$

	public static Activator INSTANCE;

	public void start(BundleContext context) throws Exception
	{
		  // Runs before super.start, so the license request precedes startup and the setting of
		  // INSTANCE.
		  LicenseCheck.requestLicense(this, "com.ibm.etools.webtools.core.feature", "7.0.0");
		super.start(context);
		INSTANCE = this;
	}

	public void stop(BundleContext context) throws Exception
	{
		super.stop(context);
	}

	public static Plugin getDefault()
	{
		// Returns null until start has completed.
		return INSTANCE;
	}

}
