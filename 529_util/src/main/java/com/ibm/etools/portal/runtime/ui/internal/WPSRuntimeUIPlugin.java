package com.ibm.etools.portal.runtime.ui.internal;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The WebSphere Portal runtime UI plug-in: the texts of its pages, read from its plugin.properties.
 */
public class WPSRuntimeUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portal.runtime.ui"; //$NON-NLS-1$

	private static WPSRuntimeUIPlugin singleton;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		singleton = this;
	}

	public void stop(BundleContext context) throws Exception {
		singleton = null;
		super.stop(context);
	}

	public static WPSRuntimeUIPlugin getInstance() {
		return singleton;
	}

	/**
	 * The text of a %key in the plug-in's properties; the key itself when the plug-in has not started
	 * or does not hold it.
	 */
	public static String getResource(String key) {
		try {
			return Platform.getResourceString(getInstance().getBundle(), key);
		} catch (Exception e) {
			return key;
		}
	}
}
