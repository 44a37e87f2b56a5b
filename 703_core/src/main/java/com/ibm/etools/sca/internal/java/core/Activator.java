/*
 * Bundle activator that keeps the bundle context in a static field and registers a Trace as a
 * DebugOptionsListener for this plug-in. Debug option changes for PLUGIN_ID then reach Trace. The
 * static helpers getInstance, log and getStateLocation all read the stored context, so they work
 * only after start has run and before stop clears it.
 */
package com.ibm.etools.sca.internal.java.core;

import java.util.Hashtable;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class Activator implements BundleActivator {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.sca.java.core"; //$NON-NLS-1$

	// The context
	private static BundleContext context;

	private static DebugTrace trace;

	static BundleContext getContext() {
		return context;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception {
		Activator.context = bundleContext;
		Trace tracer = new Trace();
		Hashtable<String, Object> properties = new Hashtable<String, Object>(1);
		// This property tells the OSGi debug options service which bundle's options this listener
		// receives.
		properties.put("listener.symbolic.name", PLUGIN_ID); //$NON-NLS-1$
		context.registerService(DebugOptionsListener.class.getName(), tracer, properties);
		// The trace handle is taken after the listener is registered and is cached for getTrace.
		trace = tracer.getDebugTrace();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		Activator.context = null;
	}

	public static Bundle getInstance() {
		return context.getBundle();
	}

	public static DebugTrace getTrace() {
		return trace;
	}

	public static void log(IStatus status) {
		Platform.getLog(getInstance()).log(status);
	}

	public static IPath getStateLocation() {
		return Platform.getStateLocation(getInstance());
	}

}
