/*
 * Bundle activator for the JMS core plug-in. start keeps the bundle context in a static field,
 * registers a Trace object as a debug-options listener and caches its debug trace. getInstance,
 * log and getStateLocation all reach the bundle through that context, so they work only between
 * start and stop.
 */
package com.ibm.etools.sca.internal.jms.core;

import java.util.Hashtable;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator 
{
	public static final String PLUGIN_ID = "com.ibm.etools.sca.jms.core"; //$NON-NLS-1$
    
    /**
     * Null before start and after stop. A call to getInstance then throws NullPointerException.
     */
    private static BundleContext context;
    
    static BundleContext getContext() 
    {
    	return context;
    }

	public void start(BundleContext bundleContext) throws Exception 
    {
		context = bundleContext;
		
		Trace trace = new Trace();
		// Holds the single service property naming this plug-in as the listener for the
		// DebugOptionsListener registration.
		Hashtable ht = new Hashtable(1);
		ht.put("listener.symbolic.name", "com.ibm.etools.sca.jms.core"); //$NON-NLS-1$ //$NON-NLS-2$
		
		context.registerService(DebugOptionsListener.class.getName(), trace, ht);

		// Kept after stop, because stop clears only the context.
		fTrace = trace.getDebugTrace();
    }

	public void stop(BundleContext bundleContext) throws Exception 
    {
		context = null;
	}
	
	private static DebugTrace fTrace;
	
	public static DebugTrace getTrace() 
	{
		return fTrace;
	}
	
	public static Bundle getInstance() 
	{
		return context.getBundle();
	}
	
	public static void log(
		IStatus status)
	{
		Platform.getLog(getInstance()).log(status);
	}
    
    public static IPath getStateLocation( ) 
    {
        return Platform.getStateLocation(getInstance());
    }
}
