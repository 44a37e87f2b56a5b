/*
 * Eclipse plugin activator that holds the running instance in a static field from start to stop,
 * gives a java.util.logging logger named by the plugin ID, and writes error statuses to the
 * platform log. On stop it disconnects each connected remote broker model held by the runtime
 * manager, then clears the instance.
 */
package com.ibm.etools.mft.broker.runtime;

import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class BrokerRuntimePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.broker.runtime"; //$NON-NLS-1$

	// The shared instance.
	private static BrokerRuntimePlugin plugin;

	public static boolean isTesting = false;

	/**
	 * Constant for the Deployment Log View ID.
	 */
	public static String DEPLOYMENT_LOG_VIEW_ID = "com.ibm.etools.mft.broker.runtime.views.DeploymentLogView"; //$NON-NLS-1$

	private static Logger logInstance;

	/**
	 * Created on the first call and reused after that.
	 */
	public static final Logger getLogger() {

		if (logInstance == null) {

			logInstance = Logger.getLogger(PLUGIN_ID);

		}

		return logInstance;

	}

	/**
	 * The constructor.
	 */
	public BrokerRuntimePlugin() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Brokers are disconnected before the instance is cleared and before super.stop, so this
		// runs while the bundle is still active.
		disconnectRemoteBrokers();
		plugin = null;
		super.stop(context);
	}

	private void disconnectRemoteBrokers() {
		for (BrokerModel model : BrokerRuntimeManager.getInstance().getRemoteBrokers().values()) {
			if (model.isConnected()) {
				model.disconnect();
			}
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static BrokerRuntimePlugin getDefault() {
		// Null before start and after stop.
		return plugin;
	}

	/**
	 * Log an error to this plugin's log
	 * 
	 * @param exception
	 * @param message
	 */
	public static void logError(Throwable exception, String message) {
		if (message == null) {
			message = ""; //$NON-NLS-1$
		}
		// Relies on getDefault, so it must only be called while the plugin is started.
		BrokerRuntimePlugin.getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, exception));
	}

}
