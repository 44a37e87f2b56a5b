package com.ibm.etools.wdz.uml.transform;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the UML to z/OS application transformation: its log and its preferences (job card,
 * deployment defaults).
 */
public class TransformPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.wdz.uml.transform"; //$NON-NLS-1$

	private static TransformPlugin plugin;

	public TransformPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static TransformPlugin getDefault() {
		return plugin;
	}

	public static String getPluginId() {
		return PLUGIN_ID;
	}
}
