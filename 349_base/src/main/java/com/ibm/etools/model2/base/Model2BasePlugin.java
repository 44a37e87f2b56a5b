package com.ibm.etools.model2.base;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in class of the Model 2 (Struts/Faces) base bundle: its logger and id for the utilities here.
 */
public class Model2BasePlugin extends AbstractUIPlugin {

	private static Model2BasePlugin plugin;

	private final Logger logger = new Logger(this);

	public Model2BasePlugin() {
		plugin = this;
	}

	public static Model2BasePlugin getDefault() {
		return plugin;
	}

	public static Logger getLogger() {
		return plugin.logger;
	}

	public static String getPluginId() {
		return plugin.getBundle().getSymbolicName();
	}
}
