package com.ibm.etools.portal.server.tools.v95.was85;

import com.ibm.etools.portal.server.tools.v95.was85.internal.util.trace.Logger;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.osgi.framework.BundleContext;

/**
 * The Activator class controls the plug-in life cycle
 *
 * @see com.ibm.etools.portal.server.tools.v95.was85.internal.util.trace.Logger
 */
public class WpsToolsV95Was85Plugin extends Plugin {

	// The shared instance.
	private static WpsToolsV95Was85Plugin instance;

	public static final String PLUGIN_ID = "com.ibm.etools.portal.server.tools.v95.was85";

	/**
	 * The constructor
	 */
	public WpsToolsV95Was85Plugin() {
		// The platform creates one activator per bundle, so this constructor sets the shared
		// instance.
		instance = this;
	}

	/**
	 * Returns the singlton.
	 * 
	 * @return The WpsToolsV95Was85Plugin
	 */
	public static WpsToolsV95Was85Plugin getInstance() {
		return instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(final BundleContext context) throws Exception {
		// super.start() runs first so the bundle is initialised before services are registered.
		super.start(context);

		/*
		 * This registration adds a listener for the debug options. When the
		 * user selects 'apply' in the debug options dialog, its handleDebugOptionsChanged
		 * method will automatically get called.
		 */
		final Hashtable props = new Hashtable(4);
		// The symbolic name must match this plug-in's ID, or the listener is not told about option
		// changes for this bundle.
		props.put(DebugOptions.LISTENER_SYMBOLICNAME, "com.ibm.etools.portal.server.tools.v95.was85");

		// The Logger instance is registered as a service so the platform can push debug option
		// changes to it; Logger.INFO reflects those options.
		context.registerService(DebugOptionsListener.class.getName(), new Logger(), props);

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "start()", "Initializing the plugin: "
					+ "com.ibm.etools.portal.server.tools.v95.was85");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(final BundleContext context) throws Exception {
		if (Logger.INFO) {
			Logger.println("/debug/info", this, "stop()", "Shutting down the plugin: "
					+ "com.ibm.etools.portal.server.tools.v95.was85");
		}

		super.stop(context);

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "stop()", "Finished shutting down the plugin: "
					+ "com.ibm.etools.portal.server.tools.v95.was85");
		}

		// Cleared last so that log() still works while super.stop() and the trace calls above run.
		instance = null;
	}

	/**
	 * Logs the specified Throwable to the platform error log file.
	 * <p>
	 * 
	 * @param severity
	 *            one of the IStatus severities.
	 * @param message
	 *            any contextual message.
	 * @param throwable
	 *            The Throwable to log.
	 * 
	 * @see org.eclipse.core.runtime.ILog#log(IStatus)
	 * @see org.eclipse.core.runtime.Status
	 */
	public static void log(final int severity, final String message, final Throwable throwable) {
		// Throws NullPointerException if called before the constructor runs or after stop() has
		// cleared the instance.
		instance.getLog().log(
				new Status(severity, "com.ibm.etools.portal.server.tools.v95.was85", 0, message, throwable));
	}
}
