package com.ibm.etools.model2.diagram.faces.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the faces web diagram: its bundle (status ids) and log.
 */
public class DiagramFacesPlugin extends Plugin {

	private static DiagramFacesPlugin plugin;

	public DiagramFacesPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static DiagramFacesPlugin getDefault() {
		return plugin;
	}
}
