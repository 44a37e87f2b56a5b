/*
 * Eclipse plugin activator that, when its OSGi bundle starts, wraps the RSE UI plugin's logger in
 * an ILogger adapter and installs it on the shared ISeriesModelRuntimeProxy instance.
 */
package com.ibm.etools.iseries.application.internal;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.systems.application.LoggerAdapter;
import com.ibm.etools.systems.application.LoggerFactory;
import com.ibm.etools.systems.application.util.ILogger;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.osgi.framework.BundleContext;

public class ISeriesModelActivator extends Plugin {

	public static final String copyright = "(c) Copyright Acme Ltd 2006, 2008."; //$NON-NLS-1$
	public static final String PLUGIN_ID = "com.ibm.etools.iseries.application.model"; //$NON-NLS-1$

	public ISeriesModelActivator() {
		super();
	}

	public void start(BundleContext context) throws Exception {
		// The base Plugin is started first, so the bundle is initialized before the logger is
		// installed on the proxy.
		super.start(context);
		// The logger comes from the RSE UI plugin's default instance, so that plugin must be
		// loadable when this bundle starts.
		ILogger logger = new LoggerAdapter(LoggerFactory.getLogger(RSEUIPlugin.getDefault()));
		ISeriesModelRuntimeProxy.getInstance().setLogger(logger);
	}
}
