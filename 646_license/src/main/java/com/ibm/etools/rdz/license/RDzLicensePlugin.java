/*
 * Eclipse UI plug-in activator that keeps the running instance in a static field between start and
 * stop. The license classes reach it through getDefault(), both for tracing and for the preference
 * store that records expiry notifications.
 */
package com.ibm.etools.rdz.license;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class RDzLicensePlugin extends AbstractUIPlugin {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07," +							 //$NON-NLS-1$
			" Copyright IBM Corp. 2013 All rights reserved.  US Government Users Restricted Rights -" +	 //$NON-NLS-1$
			" Use, duplication or disclosure restricted by GSA ADP Schedule" +							 //$NON-NLS-1$
			" Contract with IBM Corp.";									 								 //$NON-NLS-1$

	public static final String PLUGIN_ID = "com.ibm.etools.rdz.license"; 								 //$NON-NLS-1$
	/**
	 * Every trace call in the license classes passes this as the trace identifier, so it is the
	 * same string as the plug-in ID.
	 */
	public static final String TRACE_ID = PLUGIN_ID;

	// The shared instance
	private static RDzLicensePlugin plugin;

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start returns, so if startup throws, getDefault() keeps returning
		// null rather than a half-started instance.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static RDzLicensePlugin getDefault() {
		// Returns null before start and after stop; the expiry warning calls getPreferenceStore on
		// the result without a null check.
		return plugin;
	}
}
