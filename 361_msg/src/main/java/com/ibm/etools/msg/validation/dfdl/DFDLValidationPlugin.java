package com.ibm.etools.msg.validation.dfdl;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.dfdlmodel.utilities.cache.impl.MessageBrokerCacheManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class DFDLValidationPlugin extends MSGAbstractPlugin {

	/** This plugin's identifier */
	public static final String PLUGIN_ID = "com.ibm.etools.msg.validation.dfdl"; //$NON-NLS-1$

	/**
	 * Singleton representing this plugin instance.
	 */
	private static DFDLValidationPlugin plugin;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The singleton is set only after the superclass has started, so getDefault returns null
		// before start and after stop.
		DFDLValidationPlugin.plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// The cache is serialised before the plugin reference is cleared and the superclass is
		// stopped.
		MessageBrokerCacheManager.getInstance().serializeCache();
		DFDLValidationPlugin.plugin = null;
		super.stop(context);
	}

	/**
	 * Return the plugin.
	 * 
	 * @return DFDLValidationPlugin
	 */
	public static DFDLValidationPlugin getDefault() {
		return DFDLValidationPlugin.plugin;
	}

	/**
	 * Log an exception.
	 * 
	 * @param e Exception
	 * @param severity Severity of the exception.
	 */
	public static void log(Exception e, int severity) {

		IStatus status = null;
		// A CoreException already carries a status, so it is logged as is and the severity
		// argument is ignored.
		if (e instanceof CoreException) {
			status = ((CoreException) e).getStatus();
		} else {
			String message = e.getMessage();
			if (message == null) {
				// Status needs a message, so a placeholder is used when the exception has none.
				message = "<no message>"; //$NON-NLS-1$
			}
			status = new Status(severity, DFDLValidationPlugin.PLUGIN_ID, IStatus.OK, message, e);

		}

		// This fails if the plugin is not started, because getDefault is then null.
		DFDLValidationPlugin.getDefault().getLog().log(status);
	}

	/**
	 * Log an exception with error severity.
	 * 
	 * @param e
	 *            Exception
	 */
	public static void log(Exception e) {
		log(e, IStatus.ERROR);
	}
}
