package com.ibm.etools.web.diagram;

import org.eclipse.core.runtime.Plugin;

/**
 * Plug-in class of the web diagram framework (written for the build: the framework's bundle is in no part).
 * Its plug-in preferences hold the diagram providers' preferences; it lives in the bundle that loads it.
 */
public class WebDiagramPlugin extends Plugin {
	private static WebDiagramPlugin plugin;

	public static synchronized WebDiagramPlugin getDefault() {
		if (plugin == null) plugin = new WebDiagramPlugin();
		return plugin;
	}
}
