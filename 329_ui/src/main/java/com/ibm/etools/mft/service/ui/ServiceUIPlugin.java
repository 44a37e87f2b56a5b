package com.ibm.etools.mft.service.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the integration service editor (com.ibm.etools.mft.service.ui): keeps the
 * shared instance whose bundle holds the service templates.
 */
public class ServiceUIPlugin extends AbstractUIPlugin {

	private static ServiceUIPlugin plugin;

	public ServiceUIPlugin() {
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The shared instance; null before the bundle has started. */
	public static ServiceUIPlugin getDefault() {
		return plugin;
	}
}
