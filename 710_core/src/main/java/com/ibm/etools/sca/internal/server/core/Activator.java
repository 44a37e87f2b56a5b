/*
 * Plugin lifecycle for this bundle: start stores the running instance in a static field, registers
 * a Trace object as an OSGi debug options listener keyed by PLUGIN_ID, and caches that listener's
 * DebugTrace. getDefault and getTrace hand out those statics, so both are filled in only after
 * start has run.
 */
package com.ibm.etools.sca.internal.server.core;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.BundleContext;

/**
 * Main Activator class
 * 
 */
public class Activator extends Plugin {
	public final static String PLUGIN_ID = "com.ibm.etools.sca.server.core"; //$NON-NLS-1$
	
	private static Activator plugin;
	private static DebugTrace trace;
	
	/*
	 * @see Plugin#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		plugin = this;
		
		Trace traceListener = new Trace();
		Hashtable<String,String> props = new Hashtable<String, String>(1);
		props.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		context.registerService(DebugOptionsListener.class.getName(), traceListener, props);
		// Read after the listener is registered, so the cached trace comes from that same
		// listener.
		trace = traceListener.getDebugTrace();
	}
	
	/*
	 * @see Plugin#stop(BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}
		
	public static Activator getDefault() {
		return plugin;
	}
	
	public static DebugTrace getTrace() {
		return trace;
	}
}
