/*
 * Bundle activator that keeps a static reference to the running plug-in between start and stop,
 * and offers static helpers that wrap a message and an optional throwable in a warning or error
 * status tagged with PLUGIN_ID. All four public log methods funnel into one private log method,
 * which writes to the plug-in's log only while the plug-in is started.
 */
package com.ibm.etools.iseries.projects.ibuild.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class IBuildCoreActivator extends Plugin {
	
	public static final String copyright = "(c) Copyright IBM Corp 2009.";
	
    // The plug-in ID
    public static final String PLUGIN_ID = "com.ibm.etools.iseries.projects.ibuild.core"; //$NON-NLS-1$

    private static IBuildCoreActivator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set after super.start, so getDefault hands out only an instance that has finished
		// starting.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so any log call made from here on is dropped.
		plugin = null;
		super.stop(context);
	}

    /**
     * Returns null before start and after stop.
     */
    public static IBuildCoreActivator getDefault()
    {
        return plugin;
    }

    /* Log warning to Error Log. */
    public static void logWarning(String message)
    {
    	logWarning(message, null);
	}

    /* Log warning to Error Log. */
    public static void logWarning(String message, Throwable t)
    {
		IStatus status = new Status(IStatus.WARNING, PLUGIN_ID, 0, message,
				t);
		log(status);
	}

    /* Log error to Error Log. */
    public static void logError(String message)
    {
	    logError(message, null);
	}

    /* Log error to Error Log. */
    public static void logError(String message, Throwable t)
    {
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, 0, message, t);
		log(status);
	}

	private static void log(IStatus status)
	{
		// Before start or after stop the status is silently discarded, not thrown.
		if (plugin != null)
		{
			plugin.getLog().log(status);
		}
	}
}
