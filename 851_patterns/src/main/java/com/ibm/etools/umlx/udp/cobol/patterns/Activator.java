package com.ibm.etools.umlx.udp.cobol.patterns;

import org.osgi.framework.BundleContext;
import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in of the COBOL UML development patterns; its pattern library belongs to it.
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.umlx.udp.cobol.patterns"; //$NON-NLS-1$

	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
}
