package com.ibm.etools.subuilder.core.ui;

import com.ibm.etools.subuilder.core.trace.TraceManager;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class SUBuilderCoreUIPlugin extends AbstractUIPlugin {
	//The shared instance.
	private static SUBuilderCoreUIPlugin plugin;
	
	//Resource bundle.
	private ResourceBundle resourceBundle;
	
	// Trace and Statistics Manager
	private static TraceManager traceManager;

	/**
	 * Constructs the SUBuilderCoreUIPlugin object
	 */
	public SUBuilderCoreUIPlugin() {
		
		super();
		
		// The static instance is set here, so the static getString methods work only after the
		// plugin is constructed.
		plugin = this;
		
		try {
			// This field is not what getResourceBundle returns; that comes from the descriptor.
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.subuilder.core.ui.SUBuilderCoreUIPluginResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	
	}

	/**
	 * Returns the shared instance.
	 */
	public static SUBuilderCoreUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// Unlike getString, this falls back to the key itself when the bundle or key is missing.
		ResourceBundle bundle = SUBuilderCoreUIPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		try {
			// A missing bundle is logged and null is returned.
			return Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			getPlugin().writeLog(IStatus.ERROR, 0, x.getMessage(), x);
			return null;
		}
	}
	
	/**
	 *	Returns the a resource string corresponding to the constant in the resource bundle.
	 * 
	 * @param constant java.lang.String
	 * @return java.lang.String
	 */
	public static String getString(String constant) {
		// There is no fallback here: an unknown key makes ResourceBundle throw
		// MissingResourceException.
		return SUBuilderCoreUIPlugin.getPlugin().getResourceBundle().getString(constant);
	}

	/**
	 * Returns the a resource string corresponding to the given key in the resource bundle, using
	 * the given arguments to fill in placeholders.
	 * @param key
	 * @param arguments
	 * @return
	 */
	public static String getString(String key, Object[] arguments) {
		String pattern = getString(key);
		// Arguments fill MessageFormat placeholders such as {0} and {1} in the pattern.
		return MessageFormat.format(pattern, arguments);
	}
	
	/**
	 * Returns the singleton instance of this class.
	 * 
	 * @return The SUBuilderCoreUIPlugin plugin.
	 */
	public static SUBuilderCoreUIPlugin getPlugin() {
		return plugin;
	}
	
	/**
	 * Logs the specified message in the log file for this plugin.
	 *  
	 * @param severity OK, WARNING, ERROR
	 * @param code int
	 * @param message java.lang.String
	 * @param exception java.lang.Throwable
	 */
	public void writeLog(int severity, int code, String message, Throwable exception) {
		// A null message becomes an empty string before it goes into the Status.
		if (message == null)
			message = ""; //$NON-NLS-1$
		getLog().log(new Status(severity, getBundle().getSymbolicName(), code, message, exception));
	}	//	writeLog


	/**
	 * Started up
	 */
	public void start(BundleContext context) throws Exception {
	
		super.start(context);
		
		// Created at startup; shutdown uses it, so startup must run first.
		traceManager = new TraceManager(getBundle().getSymbolicName(), getLog());
		
		if (traceManager.isTraceable("plugin_startup", Level.FINER)) { //$NON-NLS-1$
			traceManager.entering(this.getClass().getName(), "startup()"); //$NON-NLS-1$
		}
		
		if (traceManager.isTraceable("plugin_startup", Level.FINER)) { //$NON-NLS-1$
			traceManager.exiting(this.getClass().getName(), "startup()"); //$NON-NLS-1$
		}
		
	}

	/**
	 * Shutting down
	 */
	public void stop(BundleContext context) throws Exception {
		
		if (traceManager.isTraceable("plugin_shutdown", Level.FINER)) { //$NON-NLS-1$
			traceManager.entering(this.getClass().getName(), "shutdown()"); //$NON-NLS-1$
		}
		
		if (traceManager.isTraceable("plugin_shutdown", Level.FINER)) { //$NON-NLS-1$
			traceManager.exiting(this.getClass().getName(), "shutdown()"); //$NON-NLS-1$
		}
		
		// Called last, so tracing completes before the plugin shuts down.
		super.stop(context);
		
	}
	
}
