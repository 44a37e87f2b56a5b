/*
 * Eclipse plug-in class that keeps its latest constructed instance in a static field, clears that
 * field on stop, and serves message strings and its ID through it.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import org.osgi.framework.BundleContext;

public class PhysicalPlugin extends MSGAbstractPlugin {
	public static final String _PLUGIN_ID = "com.ibm.etools.sfm.msg.validation.physical"; //$NON-NLS-1$

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2021 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Set by the constructor and cleared by stop, so getDefault returns null before construction
	 * and after stopping.
	 */
	private static PhysicalPlugin fPlugin;

	/**
	 * The constructor.
	 */
	public PhysicalPlugin() {
		fPlugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		fPlugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static PhysicalPlugin getDefault() {
		return fPlugin;
	}

	public static String getMSGString(String key) {
		// Goes through the static instance, so any call made while fPlugin is null throws
		// NullPointerException.
		return getPlugin().getString(key);
	}

	public static PhysicalPlugin getPlugin() {
		return getDefault();
	}

	public String getPluginID() {
		return _PLUGIN_ID;
	}
}
