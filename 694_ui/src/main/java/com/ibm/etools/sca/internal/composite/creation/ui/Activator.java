/*
 * Bundle activator for the UI plug-in. On start it records itself as the shared instance,
 * registers a Trace object as an OSGi DebugOptionsListener tagged with this plug-in's id, and
 * keeps that object's DebugTrace in a static field for getTrace. Stop clears the shared instance.
 */
package com.ibm.etools.sca.internal.composite.creation.ui;

import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	// The plugin ID
	public static final String PLUGIN_ID = "com.ibm.etools.sca.composite.creation.ui"; //$NON-NLS-1$

	// For trace
	private static DebugTrace trace;
	/**
	 * Shared instance returned by getDefault; it is non-null only between start and stop.
	 */
	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;

		Trace newTrace = new Trace();
		Hashtable<String, String> props = new Hashtable<String, String>(1);
		// Names this plug-in so the debug options service sends this listener the option changes
		// for it.
		props.put("listener.symbolic.name", PLUGIN_ID); //$NON-NLS-1$
		context.registerService(DebugOptionsListener.class.getName(), newTrace,
				props);
		trace = newTrace.getDebugTrace();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(
			String name) {
		return org.eclipse.ui.plugin.AbstractUIPlugin.imageDescriptorFromPlugin(
				PLUGIN_ID, name);
	}

	public static DebugTrace getTrace() {
		return trace;
	}
}
