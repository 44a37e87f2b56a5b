package com.ibm.etools.pacdesign.diagram.builder.rsa;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the RSA modeler of the PacDesign import: its bundle holds the PacDesign profile
 * that the modeler copies into the target project.
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.pacdesign.diagram.builder.rsa"; //$NON-NLS-1$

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
