/*
 * Bundle activator for the composite core plug-in. On start it stores the bundle context in a
 * static field and registers a Trace instance as a debug-options listener keyed to this plug-in's
 * id. It also keeps the DebugTrace that the Trace instance hands back. The static getters and
 * log() then serve the rest of the plug-in. Because the context is cleared on stop, getInstance()
 * and log() work only while the bundle is started.
 */
package com.ibm.etools.sca.internal.composite.core;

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

	public static final String PLUGIN_ID = "com.ibm.etools.sca.composite.core";

	/**
	 * Set in start and cleared in stop; every static accessor except getTrace reads it.
	 */
	private static BundleContext _context;
	
	private static DebugTrace _trace;

	/**
	 * @return the bundle context
	 */
	static BundleContext getContext() {
		return _context;
	}

	public void start(BundleContext context) throws Exception {
		_context = context;
		
		Trace trace = new Trace();
		Hashtable<String, String> props = new Hashtable<String, String>(1);
		// Setting LISTENER_SYMBOLICNAME to the plug-in id ties the listener to this plug-in's
		// debug options rather than every bundle's.
		props.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		_context.registerService(DebugOptionsListener.class.getName(), trace, props);
		
		// Cached once so getTrace() needs no lookup; stop() does not reset it.
		_trace = trace.getDebugTrace();
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		_context = null;
	}
	
	/**
	 * @return the bundle
	 */
	public static Bundle getInstance() {
		// Throws NullPointerException before start or after stop, because _context is then null.
		return _context.getBundle();
	}

	/**
	 * @return the trace
	 */
	public static DebugTrace getTrace() {
		return _trace;
	}

	/**
	 * Log the status to the platform Error Log.
	 * @param status
	 */
	public static void log(IStatus status) {
		// Goes through getInstance(), so the same started-bundle precondition applies.
		Platform.getLog(getInstance()).log(status);
	}
}
