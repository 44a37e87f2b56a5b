/*
 * Starts and stops the plug-in, keeping the running instance, its bundle context and a debug trace
 * in static fields so other classes can log and trace without holding a reference. On start it
 * registers a Trace object as a debug-options listener under this plug-in's id, then caches that
 * object's DebugTrace for getTrace.
 */
package com.ibm.etools.sca.internal.server.websphere.v85;

import java.util.Hashtable;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.BundleContext;

public class Activator extends Plugin {
	
	public static final String PLUGIN_ID = "com.ibm.etools.sca.server.websphere.v85.core";

	private static Activator plugin;
	
	/**
	 * Set in start and read by log, so log can only be called after start has run.
	 */
	private static BundleContext context;
	private static DebugTrace trace;

	/**
	 * @see Plugin#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		Activator.context = context;
		plugin = this;
		
		final Trace internalTrace = new Trace();
        final Hashtable<String, String> properties = new Hashtable<String, String>(1);
        // This listener property ties the registration to this plug-in's id, the same id Trace
        // builds its option keys from.
        properties.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
        context.registerService(DebugOptionsListener.class.getName(), internalTrace, properties);
        trace = internalTrace.getDebugTrace();		
	}

	/**
	 * @see Plugin#stop(BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	public static void log(IStatus status) {
		final ILog log = Platform.getLog(context.getBundle());
		log.log(status);
	}

	public static DebugTrace getTrace() {
		return trace;
	}

}
