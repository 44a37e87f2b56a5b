package com.ibm.etools.j2ee.ant.internal;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Plug-in class of the J2EE Ant tasks bundle; gives the tasks the bundle's debug options and trace.
 */
public class AntBundleActivator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.j2ee.ant"; //$NON-NLS-1$

	private static AntBundleActivator plugin;

	private DebugOptions debugOptions;

	private DebugTrace debugTrace;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		ServiceReference<DebugOptions> ref = context.getServiceReference(DebugOptions.class);
		if (ref != null) {
			debugOptions = context.getService(ref);
		}
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		debugOptions = null;
		debugTrace = null;
		super.stop(context);
	}

	public static AntBundleActivator getDefault() {
		return plugin;
	}

	/** Whether the bundle's debug option (PLUGIN_ID + option) is on; false outside a running platform. */
	public static boolean isOptionEnabled(String option) {
		AntBundleActivator p = plugin;
		return p != null && p.debugOptions != null && p.debugOptions.getBooleanOption(PLUGIN_ID + option, false);
	}

	/** The bundle's trace, written to the platform's trace file. */
	public static DebugTrace getDebugTrace() {
		AntBundleActivator p = plugin;
		if (p == null || p.debugOptions == null) {
			return null;
		}
		if (p.debugTrace == null) {
			p.debugTrace = p.debugOptions.newDebugTrace(PLUGIN_ID);
		}
		return p.debugTrace;
	}
}
