/*
 * Plugin activator for the core bundle. Eclipse creates it and calls start and stop around the
 * bundle's life, and getDefault returns the running instance in between. It also defines
 * identifiers for the bundle, its xJCL content type and its project facet. Static helpers wrap
 * messages or exceptions in Status objects and write them to the bundle's log.
 */
package com.ibm.etools.wcg.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.osgi.framework.BundleContext;

public class WCGCorePlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.wcg.core"; //$NON-NLS-1$

	public static final String XJCL_CONTENT_ID = PLUGIN_ID + ".xJCL"; //$NON-NLS-1$
	
	public static final String WCG_FACET_ID = "wcg"; //$NON-NLS-1$
	/**
	 * Resolved once, when the class initializes, from the facet registry; WCG_FACET_10 is then
	 * taken from this facet.
	 */
	public static final IProjectFacet WCG_FACET =
			ProjectFacetsManager.getProjectFacet(WCG_FACET_ID);
	public static final IProjectFacetVersion WCG_FACET_10 =
			WCG_FACET.getVersion("1.0"); //$NON-NLS-1$	

	/** The shared plugin instance */
	private static WCGCorePlugin plugin;
	
	
	/**
	 * Constructs the plugin.
	 */
	public WCGCorePlugin() {
		super();
	}
	
	/**
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Published only after the superclass start returns, so getDefault gives null until the
		// bundle has started.
		plugin = this;
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stop runs, so callers during shutdown see null rather than
		// a stopping instance.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static WCGCorePlugin getDefault() {
		return plugin;
	}

	
	/**
	 * Every status built here carries PLUGIN_ID as its plugin id; this overload attaches no
	 * exception.
	 */
	public static IStatus createStatus(int severity, String message)
	{
		return createStatus(severity,message,null);
	}

	public static IStatus createStatus(int severity, String message, Throwable t)
	{
		return new Status(severity, PLUGIN_ID,message,t);
	}
	
	public static void logError(String message)
	{
		// Looks up the bundle by PLUGIN_ID on each call rather than through getDefault, so logging
		// does not depend on the shared instance field.
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(createStatus(IStatus.ERROR,message));
	}

	public static void logError(String message, Throwable t)
	{
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(createStatus(IStatus.ERROR,message,t));
	}
	
	
	public static void logError(String message, CoreException t)
	{	
		// Puts the exception's own status as the child of an ERROR MultiStatus, so the log shows
		// the caller's message with the original status beneath it. Java picks this overload over
		// the Throwable one whenever the argument's static type is CoreException.
		MultiStatus ms = new MultiStatus(PLUGIN_ID, IStatus.ERROR, new IStatus[]{t.getStatus()}, message, t);
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(ms);
	}
	public static void logError(Throwable t)
	{
		// Uses the throwable's own message as the status text.
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(createStatus(IStatus.ERROR,t.getMessage(),t));
	}
	
	public static void logError(CoreException t)
	{
		// Logs the exception's status as it is, keeping that status's own severity and plugin id.
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(t.getStatus());
	}
	
}
