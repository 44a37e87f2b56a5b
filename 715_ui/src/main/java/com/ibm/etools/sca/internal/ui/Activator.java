package com.ibm.etools.sca.internal.ui;

import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the SCA tooling UI (com.ibm.etools.sca.ui): its images, preferences and
 * dialog settings, and its debug trace.
 */
public class Activator extends AbstractUIPlugin {

	/** The plug-in ID of the SCA tooling UI. */
	public static final String PLUGIN_ID = "com.ibm.etools.sca.ui"; //$NON-NLS-1$

	private static Activator plugin;

	private static Trace trace;

	public Activator() {
		super();
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		// The trace listens to the debug options of this plug-in, as the core plug-in's does.
		Trace newTrace = new Trace();
		Hashtable<String, String> properties = new Hashtable<String, String>(1);
		properties.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		context.registerService(DebugOptionsListener.class.getName(), newTrace, properties);
		trace = newTrace;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The shared instance; null before start and after stop. */
	public static Activator getDefault() {
		return plugin;
	}

	/** The plug-in as a plain plug-in (the licence check asks with it). */
	public static AbstractUIPlugin getPlugin() {
		return plugin;
	}

	/** The debug trace, once the debug options service has handed it in. */
	public static DebugTrace getTrace() {
		return trace == null ? null : trace.getDebugTrace();
	}

	/** The image descriptor of a file of this plug-in, by its path in the plug-in. */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
