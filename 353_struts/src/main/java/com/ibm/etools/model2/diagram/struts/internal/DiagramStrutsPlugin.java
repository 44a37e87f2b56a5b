package com.ibm.etools.model2.diagram.struts.internal;

import com.ibm.etools.model2.base.Logger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the Struts web diagram: its bundle (status ids, templates), log and logger.
 */
public class DiagramStrutsPlugin extends Plugin {

	private static DiagramStrutsPlugin plugin;

	private final Logger logger = new Logger(this);

	public DiagramStrutsPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static DiagramStrutsPlugin getDefault() {
		return plugin;
	}

	public static Logger getLogger() {
		return plugin.logger;
	}
}
