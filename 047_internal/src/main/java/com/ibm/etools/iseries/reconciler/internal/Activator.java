package com.ibm.etools.iseries.reconciler.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;

import com.ibm.etools.iseries.reconciler.internal.model.QSYSRemoteProjectPreferenceManager;
import org.osgi.framework.BundleContext;

/** Plug-in class of com.ibm.etools.iseries.reconciler (held by no part): the shared instance its model classes log and keep preferences through;
 * on start it sets the remote QSYS project preference defaults. */
public class Activator extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.iseries.reconciler";
	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		QSYSRemoteProjectPreferenceManager.getInstance().initDefaults();
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
}
