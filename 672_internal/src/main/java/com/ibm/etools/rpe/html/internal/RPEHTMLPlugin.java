package com.ibm.etools.rpe.html.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the rich page editor's HTML contributions, bundle com.ibm.etools.rpe.html (written: the part holds
 * none; callers use getDefault() and its bundle).
 */
public class RPEHTMLPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.rpe.html"; //$NON-NLS-1$
	private static RPEHTMLPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static RPEHTMLPlugin getDefault() {
		return plugin;
	}
}
