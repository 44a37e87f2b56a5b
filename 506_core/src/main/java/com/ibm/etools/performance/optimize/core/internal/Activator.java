package com.ibm.etools.performance.optimize.core.internal;

import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;

import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.BundleContext;

public class Activator extends Plugin {

	// The plug-in ID
	public static final String BUNDLE_ID = "com.ibm.etools.performance.optimize.core"; //$NON-NLS-1$

	// The shared instance
	private static Activator instance = null;

	// Tracing variables
	private static DebugTrace trace = null;

	/**
	 * The constructor
	 */
	public Activator() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
		Hashtable<String, String> dictionary = new Hashtable<String, String>(1);
		dictionary.put("listener.symbolic.name", BUNDLE_ID); //$NON-NLS-1$ //register the
																											// debug options 
		final Trace internalTrace = new Trace(BUNDLE_ID);
		// Registering the Trace as a DebugOptionsListener under this bundle's symbolic name lets
		// the platform deliver this bundle's debug option changes to it.
		context.registerService(DebugOptionsListener.class.getName(), internalTrace,               
				dictionary);
		// The trace comes from the registered listener, so getTrace() returns null until start has
		// run.
		trace = internalTrace.getDebugTrace();
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext
	 * )
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// After stop, getInstance() returns null, so log() can only be used while the bundle is
		// started.
		instance = null;
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static final Activator getInstance() {
		return instance;
	}
	
	/**
	 * Returns the trace for this plug-in
	 * 
	 * @return the debug trace
	 */
	
	public static final DebugTrace getTrace() {
		return trace;
	}
	
	/**
	 * Logs exceptions with appropriate data.
	 * @param ex - Exception to be logged
	 * @param severity - Severity of log message. For eg; ERROR | INFO | WARNING
	 */
	
	public static final void log(Throwable ex, int severity) {
		IStatus status = null;
		// An OptimizeWorkspaceException supplies its own status, and the severity argument is then
		// ignored.
		if (ex instanceof OptimizeWorkspaceException) {
			status = ((OptimizeWorkspaceException) ex).getStatus();
		} else {
			status = new Status(severity, Activator.BUNDLE_ID, ex.getMessage(), ex);
		}
		// This relies on the shared instance, so it needs the bundle to be started.
		Activator.getInstance().getLog().log(status);
	}
}
