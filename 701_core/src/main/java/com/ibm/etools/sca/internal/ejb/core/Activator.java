package com.ibm.etools.sca.internal.ejb.core;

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
 * Bundle activator; keeps the bundle context and the debug tracer in static fields so the rest of
 * the plug-in can reach them without an instance.
 */
public class Activator implements BundleActivator {
	/** Plugin id. */
	public static final String PLUGIN_ID = "com.ibm.etools.sca.ejb.core"; //$NON-NLS-1$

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
		context = bundleContext;
		Trace internalTrace = new Trace();
		Hashtable properties = new Hashtable(1);
		properties.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		// The listener is registered for this plug-in's symbolic name, so only this plug-in's
		// debug options drive it.
		context.registerService(DebugOptionsListener.class.getName(), internalTrace, properties);
		// The tracer is read right after registration, so getTrace() returns null until start has
		// run.
		trace = internalTrace.getDebugTrace();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		// After stop, getInstance, log and getStateLocation throw a NullPointerException because
		// the context is gone.
		context = null;
	}

	/**
	 * Optional trace support for this plugin
	 * 
	 * @return tracer
	 */
	public static DebugTrace getTrace() {
		return trace;
	}

	/**
	 * @return plugin instance
	 */
	public static Bundle getInstance() {
		return context.getBundle();
	}

	/**
	 * Utility method with conventions
	 * 
	 * @param status
	 */
	public static void log(final IStatus status) {
		// Depends on the bundle context, so it can be used only while the bundle is started.
		Platform.getLog(getInstance()).log(status);
	}

	/**
	 * Returns an absolute IPath to the plug-in's read-write state location.
	 * <p>
	 * The state location is a file area managed by the plug-in platform where a
	 * plug-in can persist plug-in-specific state between sessions of the
	 * platform
	 * </p>
	 * 
	 * @return an IPath to the plug-in's read-write state location.
	 */
	public static IPath getStateLocation() {
		return Platform.getStateLocation(getInstance());
	}

}
