package com.ibm.etools.webtools.ajax.library;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** Plug-in class of com.ibm.etools.webtools.ajax.library: the shared instance the palette, visualizers and logger read. */
public class AJAXLibraryPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.ajax.library"; //$NON-NLS-1$
	private static AJAXLibraryPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static AJAXLibraryPlugin getDefault() {
		return plugin;
	}
}
