/*
 * OSGi activator that stores the bundle context in a static field on start, registers a Trace as a
 * debug-options listener service for this plugin's id, and keeps the DebugTrace it exposes. Other
 * classes reach the bundle, the trace and the platform log through static accessors. These
 * accessors depend on start having run and on stop not yet having cleared the context.
 */
package com.ibm.etools.sca.internal.java.creation.core;

import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	public static final String PLUGIN_ID = "com.ibm.etools.sca.java.creation.core";//$NON-NLS-1$
	
	private static BundleContext context;
	private static DebugTrace trace;

	static BundleContext getContext() {
		return context;
	}


	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception {
		Activator.context = bundleContext;
		
		Trace debugTrace = new Trace();
		Hashtable properties = new Hashtable(1);
		// Tags the listener with this plugin's id so the debug options service delivers this
		// bundle's options to it.
		properties.put("listener.symbolic.name", PLUGIN_ID); //$NON-NLS-1$
		context.registerService(DebugOptionsListener.class.getName(), debugTrace, properties); 	
		trace = debugTrace.getDebugTrace();
	}

	
	/**
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		Activator.context = null;
	}
	
	/**
	 * Get the bundle instance for this plugin
	 * 
	 * @return The bundle instance for this plugin
	 */
	public static Bundle getInstance() {
		return context.getBundle();
	}
	
	public static DebugTrace getTrace() {
		return Activator.trace;
	}	
	
	public static void log(IStatus status) {
		Platform.getLog(getInstance()).log(status);
	}
	
	
}
