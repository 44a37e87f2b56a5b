package com.ibm.etools.performance.indexer.core.internal;

import com.ibm.support.trace.core.InternalDebugTrace;

import java.util.Dictionary;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.runnable.StartupMonitor;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * This plug-in's activator.
 *
 */
public class Activator extends Plugin
{


	/**
	 * The constructor.
	 */
	public Activator()
	{

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// INSTANCE is set right after the base start so that the Trace constructor and later
		// getInstance() callers see this plug-in rather than null.
		INSTANCE = this;

		// Register for trace changes.
		Trace internalTrace = new Trace();
		Dictionary<String, String> props = new Hashtable<String, String>(1);
		props.put("listener.symbolic.name", BUNDLE_NAME); //$NON-NLS-1$
		debugListenerRegistration = context.registerService(DebugOptionsListener.class,
				internalTrace, props);
		// The trace object is taken only after the listener is registered, so getTrace() stays
		// null until this point.
		trace = (InternalDebugTrace) (Object) internalTrace.getDebugTrace();

		// The startup monitor is registered last and hands its own registration back, so it can
		// unregister itself once the application is running.
		EarlyStartupMonitor startupMonitor = new EarlyStartupMonitor();
		Dictionary<String, Object> properties = new Hashtable<String, Object>(1);
		ServiceRegistration<StartupMonitor> serviceReg = context.registerService(
				StartupMonitor.class, startupMonitor, properties);
		startupMonitor.setRegistration(serviceReg);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception
	{
		super.stop(context);
		// The trace listener is unregistered here; the startup monitor unregisters itself and is
		// not touched.
		debugListenerRegistration.unregister();

		trace = null;
		// After stop, getInstance() and getTrace() return null, and log() will fail if it is
		// called.
		INSTANCE = null;
	}

	/**
	 * Obtains the singleton instance of this plug-in.
	 * 
	 * @return the singleton instance of this plug-in
	 */
	public static final Activator getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Obtains the plug-in's trace character.
	 * 
	 * @return the plug-in's trace character
	 */
	public static final InternalDebugTrace getTrace()
	{
		return trace;
	}

	/**
	 * Obtains the Bundle's symbolic name.
	 * 
	 * @return the Bundle's symbolic name.
	 */
	public static final String getBundleName()
	{
		return BUNDLE_NAME;
	}

	/**
	 * Traces the exception if tracing is enabled, then logs the exception
	 * to the platform log.
	 * 
	 * @param ex the exception to be traced and logged
	 * @param severity one of the IStatus severity levels (e.g., WARNING, ERROR, etc.)
	 */
	public static final void log(Exception ex, int severity)
	{
		IStatus status = new Status(severity, Activator.getBundleName(), ex.getMessage(), ex);
		// Tracing is checked first because getTrace() is null until start() has registered the
		// listener.
		if (Trace.TRACE)
		{
			Activator.getTrace().traceObject(null, status);
		}
		Activator.getInstance().getLog().log(status);

	}

	/**
	 * The name of the plug-in
	 */
	private static final String		BUNDLE_NAME						= "com.ibm.etools.performance.indexer.core"; //$NON-NLS-1$
	/**
	 * The singleton instance of this plug-in
	 */
	private static Activator		INSTANCE						= null;

	/**
	 * The debug trace registration for this plug-in
	 */
	private static ServiceRegistration<DebugOptionsListener>	debugListenerRegistration	= null;

	/**
	 * This plug-in's trace character
	 */
	private static InternalDebugTrace					trace							= null;

}
