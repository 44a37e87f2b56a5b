/*
 * Plugin lifecycle entry point. On start it stores the bundle context and registers a Trace
 * instance as a debug-options listener keyed by the plugin id. It then keeps the DebugTrace that
 * Trace exposes in a static field, which getTrace hands to the rest of the plugin.
 */
package com.ibm.etools.tern.internal.core;

import java.util.Hashtable;

import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	public static final String PLUGIN_ID = "com.ibm.etools.tern.core"; //$NON-NLS-1$
	private static DebugTrace trace;
	private static BundleContext context;

	static BundleContext getContext() {
		return context;
	}

	@Override
	public void start(final BundleContext bundleContext) throws Exception {
		Activator.context = bundleContext;
		Trace someTrace = new Trace();

		// hook up debug
		Hashtable<String, Object> properties = new Hashtable<String, Object>(1);
		properties.put("listener.symbolic.name", PLUGIN_ID); //$NON-NLS-1$
		context.registerService(DebugOptionsListener.class, someTrace,
				properties);

		// initialize the trace
		trace = someTrace.getDebugTrace();

	}

	@Override
	public void stop(final BundleContext bundleContext) throws Exception {

		// Only the context is cleared on stop; the static trace keeps its value.
		context = null;

	}

	public static DebugTrace getTrace() {
		return trace;
	}

}
