package com.ibm.etools.sca.internal.ws.core;

import java.util.Hashtable;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The plugin bundle implementation for activation, deactivation, and logging for this plugin.
 * 
 */
public class Activator implements BundleActivator {

	/**
	 * The plugin ID.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.sca.ws.core";
	private static BundleContext context;
	private static DebugTrace trace;

	static BundleContext getContext() {
		return context;
	}

	/**
	 * {@inheritDoc}
	 */
	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
		Trace internalTrace = new Trace();
		Hashtable<String, String> properties = new Hashtable<String, String>(1);
		properties.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		context.registerService(DebugOptionsListener.class.getName(), internalTrace, properties);
		// The listener is registered before the trace is read, so the debug options can populate
		// the trace and the static flags on registration.
		trace = internalTrace.getDebugTrace();
	}

	/**
	 * {@inheritDoc}
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		// Only the context is cleared, so getInstance, log and getStateLocation fail after stop,
		// while getTrace still returns the last trace.
		context = null;
	}

	/**
	 * @return The {@link DebugTrace} for this plugin.
	 */
	public static DebugTrace getTrace() {
		return trace;
	}

	/**
	 * @return The bundle instance for this plugin.
	 */
	public static Bundle getInstance() {
		// Valid only between start and stop; outside that window the context is null.
		return context.getBundle();
	}

	/**
	 * Logs the specified status.
	 * 
	 * @param status
	 *            The {@link IStatus} to be logged.
	 */
	public static void log(IStatus status) {
		Platform.getLog(getInstance()).log(status);
	}

	/**
	 * @return The state location of this plugin.
	 */
	public static IPath getStateLocation() {
		return Platform.getStateLocation(getInstance());
	}
}
