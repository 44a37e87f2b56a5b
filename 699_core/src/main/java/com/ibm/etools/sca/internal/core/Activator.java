/*
 * Runs when the bundle starts and stops, and keeps the bundle context, a debug trace and a started
 * Plugin in static fields for the static getters and the log and state-location helpers. Start
 * stores the context first, then registers a Trace listener for this plugin ID, and then starts
 * the Plugin; stop clears the context and stops the Plugin.
 */
package com.ibm.etools.sca.internal.core;

import java.util.Hashtable;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {
	/**
	 * The plugin ID for the SCA core component.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.sca.core"; //$NON-NLS-1$

	/**
	 * Stores the context of this plugin.
	 */
	private static BundleContext context;
	
	private static DebugTrace trace;
	
	private static Plugin emptyPlugin;
	
	/**
	 * The constructor
	 */
	public Activator() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
		
		Trace newTrace = new Trace();
		
		Hashtable<String, String> properties = new Hashtable<String, String>(1);
		properties.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		// Registering with the listener symbolic name set to PLUGIN_ID ties the Trace to this
		// bundle's debug options.
		context.registerService(DebugOptionsListener.class.getName(), newTrace, properties);

		trace = newTrace.getDebugTrace();
		
		// A Plugin subclass whose start and stop only call the base versions, run with this
		// bundle's own context.
		emptyPlugin = new Plugin() {
			public void start(BundleContext context) throws Exception {
				super.start(context);
			}
			public void stop(BundleContext context) throws Exception {
				super.stop(context);
			}
		};
		emptyPlugin.start(bundleContext);
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		// From here on getInstance, log and getStateLocation have no context to read, so they need
		// start to have run and stop not yet.
		context = null;
		
		emptyPlugin.stop(bundleContext);
	}

	public static Bundle getInstance() {
		return context.getBundle();
	}
	
	/**
	 * @return a dummy Plugin instance.
	 */
	public static Plugin getPlugin() {
		return emptyPlugin;
	}
	
	public static DebugTrace getTrace() {
		return trace;
	}

	/**
	 * Writes to the platform log of this bundle, found through getInstance, so it also needs a
	 * live context.
	 */
	public static void log(IStatus status) {
		Platform.getLog(getInstance()).log(status);
	}

	public static IPath getStateLocation() {
		return Platform.getStateLocation(getInstance());
	}
}
