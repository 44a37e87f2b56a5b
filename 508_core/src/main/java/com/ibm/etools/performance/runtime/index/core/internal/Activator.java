package com.ibm.etools.performance.runtime.index.core.internal;

import com.ibm.support.trace.core.InternalDebugTrace;

import java.util.Dictionary;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.wst.server.core.ServerCore;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * <p>
 * The activator class controls the plug-in life cycle
 * </p>
 * <p>
 * This class provides the following services for the bundle:
 * <li> <a href="http://wiki.eclipse.org/FAQ_How_do_I_add_trace/debug_information_to_my_plug-in%3F">Trace facility</a>
 * <li> Logger for the bundle
 * <li> Global instance for the bundle
 * </p>
 * 
 *
 */
public class Activator extends Plugin {
	
	/**
	 * The instance and bundle name are set before the Trace object is created, because the Trace
	 * constructor reads the bundle name through getInstance().
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		Activator.INSTANCE = this;
		bundleName = getBundle().getSymbolicName();
		
		Trace internalTrace = new Trace();
		Dictionary<String,String> props = new Hashtable<String,String>(1);
		props.put(DebugOptions.LISTENER_SYMBOLICNAME, bundleName);
		// Registering as a DebugOptionsListener lets trace options change TRACE and
		// TRACE_PERFORMANCE while the bundle runs.
		Activator.debugListenerRegistration = 
			context.registerService(DebugOptionsListener.class, internalTrace, props); 
		trace = (InternalDebugTrace) internalTrace.getDebugTrace();
		
		// The listener is added last, so lifecycle events only arrive once tracing and the
		// instance are ready.
		lifecycleListener = new RuntimeLifecycleListener();
		ServerCore.addRuntimeLifecycleListener(lifecycleListener);
	}

	/**
	 * The instance is cleared before the listener is removed, so an event that arrives in between
	 * finds getInstance() returning null.
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		
		Activator.INSTANCE = null;
		bundleName = null;
		
		ServerCore.removeRuntimeLifecycleListener(lifecycleListener);
		lifecycleListener = null;
		debugListenerRegistration.unregister();
		trace = null;
	}
	

	/**
	 * Returns the global instance for this bundle.
	 * 
	 * @return The global instance for this bundle.
	 */
    public final static Activator getInstance() {
		return INSTANCE;
	}

	/**
	 * Return the trace instance for the bundle.
	 * 
	 * @return The trace instance for the bundle.
	 */
	public final static InternalDebugTrace getTrace() {
		return trace;
	}
	
    /** 
     * Returns the name of this bundle.
     * 
     * @return The name of this bundle, which is also the plugin Id for this bundle.
     */
    public final String getBundleName() {
    	return bundleName;
    }
	

    /**
     * Utility method for logging an Exception object to the log of this bundle
     * with the given severity. The bundle name is used as the plugin id of the
     * status and the message of the exception as its message.
     * 
     * @param ex The exception to be logged.
     * @param status The severity of the exception, one of:<br/>
     *     <code>IStatus.OK</code><br/>
     *     <code>IStatus.INFO</code><br/>
     *     <code>IStatus.WARNING</code><br/>
     *     <code>IStatus.ERROR</code><br/>
     *     <code>IStatus.CANCEL</code>
     */
    public final static void log(Exception ex, int status) {
    	// This requires the bundle to be started. After stop, getInstance() is null and this call
    	// throws.
    	IStatus _status = new Status(status, getInstance().getBundleName(), ex.getMessage() , ex);
    	getInstance().getLog().log(_status);
    }

    
    private static RuntimeLifecycleListener lifecycleListener = null;
    
    private static ServiceRegistration<DebugOptionsListener> debugListenerRegistration = null;
	
	/**
	 * Instance of this class as retrieved as via a call to {@link #getInstance()} method.
	 */
	private static Activator INSTANCE = null;
	
	/**
	 * Instance of the trace class for this bundle.
	 */
	private static InternalDebugTrace trace = null;
	
	/** 
	 * Name of this bundle (also represents the plugin Id for the bundle).
	 */
	private String bundleName;
	
}
