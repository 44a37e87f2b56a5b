/*
 * Bundle activator that keeps the bundle context in a static field for the plugin's static
 * helpers. On start it registers a new Trace as a debug options listener for this plugin id and
 * keeps the trace that Trace returns; on stop it clears the context.
 */
package com.ibm.etools.sca.internal.contribution.core;

import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	public static final String PLUGIN_ID = "com.ibm.etools.sca.contribution.core"; //$NON-NLS-1$

	private static BundleContext context;

	private static DebugTrace trace;

	static BundleContext getContext() {
		return context;
	}

	public void start(BundleContext context) throws Exception {
		Activator.context = context;
		Trace t = new Trace();
        Hashtable<String, String> props = new Hashtable<String, String>(1);
        // The listener symbolic name property tells the debug options service which bundle's
        // options this listener follows.
        props.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
        Activator.context.registerService(DebugOptionsListener.class.getName(), t, props);
        trace = t.getDebugTrace();  
	}

	public void stop(BundleContext context) throws Exception {
		Activator.context = null;
	}

	/**
	 * Gets the Bundle containing this plugin.
	 */
	public static Bundle getInstance() {
		// Reads the static context, so this method and log fail with a NullPointerException before
		// start or after stop.
		return context.getBundle();
	}

	/**
	 * Logs a status to the Platform log.
	 */
	public static void log(IStatus status) {
		Platform.getLog(getInstance()).log(status);
	}
	
	/**
	 * Gets the trace
	 */
	public static DebugTrace getTrace() {
		return trace;
	}

}
