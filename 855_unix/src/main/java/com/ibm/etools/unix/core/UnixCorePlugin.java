package com.ibm.etools.unix.core;

import org.eclipse.jsch.core.IJSchService;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * The plug-in of the Unix remote system support: its preferences, its log, and the platform's
 * SSH (JSch) service the server launcher opens sessions with.
 */
public class UnixCorePlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.unix.core"; //$NON-NLS-1$

	private static UnixCorePlugin plugin;
	private BundleContext context;

	public UnixCorePlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		this.context = context;
	}

	public void stop(BundleContext context) throws Exception {
		this.context = null;
		plugin = null;
		super.stop(context);
	}

	public static UnixCorePlugin getDefault() {
		return plugin;
	}

	/** The platform's JSch service (bundle org.eclipse.jsch.core); null while it is not running. */
	public IJSchService getJSchService() {
		if (context == null)
			return null;
		ServiceReference<IJSchService> ref = context.getServiceReference(IJSchService.class);
		return ref == null ? null : context.getService(ref);
	}
}
