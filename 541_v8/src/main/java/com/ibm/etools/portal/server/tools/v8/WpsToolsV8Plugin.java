/*
 * Eclipse plug-in activator that keeps a static handle to the running plug-in. On start it
 * registers a Logger as an OSGi debug-options listener, and other code can write status entries to
 * the plug-in log through the static log method.
 */
package com.ibm.etools.portal.server.tools.v8;

import com.ibm.etools.portal.server.tools.v8.internal.util.trace.Logger;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.osgi.framework.BundleContext;

public class WpsToolsV8Plugin extends Plugin
{
	/**
	 * Set by the constructor and cleared at the end of stop, so it is null before the framework
	 * creates the plug-in and after shutdown.
	 */
	private static WpsToolsV8Plugin instance = null;
	public static final String PLUGIN_ID = "com.ibm.etools.portal.server.tools.v8";
	
	public WpsToolsV8Plugin()
	{
		instance = this;
	}
	
	public static WpsToolsV8Plugin getInstance()
	{
		return instance;
	}
	
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		
	    // pick up debug options
	    Hashtable<String, String> properties = new Hashtable<String, String>(4);
	    // Limits the listener to debug options under this plug-in's symbolic name.
	    properties.put(org.eclipse.osgi.service.debug.DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
	    context.registerService(DebugOptionsListener.class.getName(), new Logger(), properties); 
	      
	    if (Logger.INFO) { Logger.println("/debug/info", this, "start()", "Initializing the plugin: " + PLUGIN_ID ); } //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void stop(BundleContext context) throws Exception
	{
	    if (Logger.INFO) { Logger.println("/debug/info", this, "stop()", "Shutting down the plugin: " + PLUGIN_ID ); } //$NON-NLS-1$ //$NON-NLS-2$

	    super.stop(context);

	    if (Logger.INFO) { Logger.println("/debug/info", this, "stop()", "Finished shutting down the plugin: " + PLUGIN_ID ); } //$NON-NLS-1$ //$NON-NLS-2$
	     
	    instance = null;
	}
	
	public static void log(int severity, String message, Throwable e)
	{
		// Only usable between construction and stop, because instance is null outside that span
		// and this dereferences it.
		instance.getLog().log(new Status(severity, PLUGIN_ID ,Status.OK, message, e));
	}

}
