package com.ibm.etools.iseries.services.qsys;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jsch.core.IJSchService;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

public class QSYSServicesPlugin extends Plugin
{	
	public static String copyright = "(C) Copyright ExampleCo 2021."; 
	
	public static final String PLUGIN_ID = "com.ibm.etools.iseries.services.qsys";
	
	private ILog log = getLog();
	private ServiceTracker _tracker;
	
	//The shared instance.
	private static QSYSServicesPlugin plugin;

	protected void initializeImageRegistry()
	{
	} // end method initializeImageRegistry
	
	/**
	 * The constructor.
	 */
	public QSYSServicesPlugin()
	{
		super();
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		plugin = this;
		// The tracker follows whichever IJSchService is registered; it must be opened before
		// getJSchService is called.
		_tracker = new ServiceTracker(getBundle().getBundleContext(), IJSchService.class.getName(), null);
		_tracker.open();
	} // end method start

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception
	{
		// Clearing the shared instance first makes getDefault return null during shutdown, so the
		// static log methods fail from here on.
		plugin = null;
		_tracker.close();
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static QSYSServicesPlugin getDefault()
	{
		return plugin;
	}
	
	public IJSchService getJSchService()
	{
		// Returns null when no JSch service is currently registered.
		return (IJSchService)_tracker.getService();
	}
	
	/**
	 * Output an informational message.
	 * @param s String
	 */
	public static void logInfo(String s)
	{
		// The message goes to standard output before the null check, so a null message prints as
		// "null" but is logged as an empty string.
		System.out.println(s); 
		if (s == null) s = "";
		Status infoStatus = new Status(Status.INFO, PLUGIN_ID, Status.OK, s, null);
		// This depends on the plugin having been started, since getDefault is null before start
		// and after stop.
		getDefault().getLog().log(infoStatus);
	}
	
	/**
	 * Output a warning message.
	 * @param s String
	 */
	public static void logWarning(String s)
	{
		logWarning(s, null);
	}

	public static void logWarning(String s, Exception ex)
	{
		System.out.println(s);
		if (s == null) s = "";
		Status warningStatus = new Status(Status.WARNING, PLUGIN_ID, Status.OK, s, ex);
		getDefault().getLog().log(warningStatus);
	}

	/**
	 * Output an error message.
	 * @param s String
	 */
	public static void logError(String s)
	{
		logError(s, null);
	}

    public static void logError(String s, Exception ex)
    {
        System.out.println(s);
        // The exception text goes to standard output as well as into the logged status.
        if (ex != null)
        	System.out.println(ex.toString());
        if (s == null) s = "";
        Status errorStatus = new Status(Status.ERROR, PLUGIN_ID, Status.OK, s, ex);
        getDefault().getLog().log(errorStatus);
    }

	
}
