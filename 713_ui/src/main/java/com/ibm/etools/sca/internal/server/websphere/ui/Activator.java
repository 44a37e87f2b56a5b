/*
 * Bundle activator that keeps the running plug-in instance in a static field. During start it
 * registers a Trace object as a debug-options listener, so that tracing flags follow the options
 * for this plug-in's ID, and it then exposes that listener's trace handle statically.
 */
package com.ibm.etools.sca.internal.server.websphere.ui;

import java.util.Hashtable;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.sca.server.websphere.ui"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;
	
	private static DebugTrace trace;// Tracing support

	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		// This is set only after super.start succeeds and cleared in stop before super.stop, so
		// getDefault returns null outside the started period.
		plugin = this;
		
		// Initialize trace object to enable options processing
		Trace internalTrace = new Trace();
		Hashtable<String,String> properties = new Hashtable<String,String>(1);
		// The symbolic-name property limits the option notifications this listener receives to the
		// ones for this plug-in's ID.
		properties.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		context.registerService(DebugOptionsListener.class.getName(), internalTrace, properties);    

		// Retrieve externalized trace object
		Activator.trace = internalTrace.getDebugTrace();
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}
	
	/**
	 * Returns the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

    // Provides access to trace object
	public static DebugTrace getTrace() {
		return trace;
	}

}
