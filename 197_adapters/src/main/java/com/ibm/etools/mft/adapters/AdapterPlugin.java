package com.ibm.etools.mft.adapters;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.j2ca.RegistryFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class AdapterPlugin extends AbstractUIPlugin {

	/**
	 * The plugin id of this plugin.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.mft.adapters"; //$NON-NLS-1$
		
	private static AdapterPlugin plugin;
	private static Logger logInstance;

	public AdapterPlugin() {
		super();
		// The static instance is set before the registry lookup below, because a failure there is
		// reported through writeToLog, which reads the instance back through getDefault.
		plugin = this;
		
		try {
			// The returned list is discarded; the call only warms the resource adapter registry so
			// later lookups find it loaded. A BaseException is logged and does not stop the plugin
			// from being created.
			RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getAllResourceAdapters();
		}
		catch (BaseException e) {
			writeToLog(e);
		}
	}
	
	/**
	 * Returns the default <code>AdapterPlugin</code> instance.
	 * 
	 * @return the Adapter plugin instance
	 */
	public static AdapterPlugin getInstance() {
		return plugin;
	}

	/**
	 * Gets the Logger
	 * 
	 * @return Logger instance
	 */
	public static final Logger getLogger() {
		// The check is not synchronized, so two first callers may both fetch the logger;
		// Logger.getLogger returns the same named logger, so either result is fine.
		if (logInstance == null) 
			logInstance = Logger.getLogger(PLUGIN_ID);

		return logInstance;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		// After stop, getDefault returns null, so writeToLog called then would fail on the plugin
		// lookup.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the default <code>AdapterPlugin</code> instance.
	 * @return the Adapter plugin instance
	 */
	public static AdapterPlugin getDefault() {
		return plugin;
	}

	/**
	 * Allows classes to write text entry to the platform log.
	 * @param severity integer indicating severity level to assign to log entry
	 * @param code integer indicating code to assign to log entry
	 * @param message short explanation of log entry
	 * @param e Throwable object or null if not applicable
	 */
	public static final void writeToLog(int severity, int code, String message, Throwable e) {			
		AdapterPlugin plugin = AdapterPlugin.getDefault();			
		 
		// This dereferences the shared instance without a check, so it is only usable between
		// construction and stop.
		ILog log = plugin.getLog();
		IStatus status = new Status(severity, PLUGIN_ID, code, message, e);		
		
		log.log(status);
	}

	/**
	 * Allows classes to write exception entry to the platform log.
	 * @param e the exception to log
	 * @return the logged status
	 */
	public static final IStatus writeToLog(Exception e) {			
		AdapterPlugin plugin = AdapterPlugin.getDefault();			

		ILog log = plugin.getLog();		
		// Code 2 marks every logged exception. When the exception has no localized message the
		// class name is used, so the entry never has a null message.
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, 2, (e.getLocalizedMessage() != null) ? e.getLocalizedMessage() : e.getClass().getName(), e);
		log.log(status);
		return status;
	}

	/**
	 * Logs the specified throwable with this plug-in's logger at SEVERE level.
	 * <p>
	 * The Logger is created if necessary.
	 * 
	 * @param t
	 *            Throwable to use.
	 * @param m
	 *            Message to pass to error log
	 * 
	 */
	public static final void logEvent(Throwable t, String m) {
		getLogger().log(Level.SEVERE, m, t);
	}
	

	/**
	 * Retrieve the shell of the active workbench window.
	 * Returns null if no workbench or active window is found.
	 * @return Shell
	 */
	public final Shell getShell() {

		IWorkbench workbench = getWorkbench();
		// Either step can be absent, for example during startup or shutdown, and then null is
		// returned rather than a shell.
		if (workbench == null) return null;
		
		IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
		if (workbenchWindow == null) return null;
		
		return workbenchWindow.getShell();	
	}

}
