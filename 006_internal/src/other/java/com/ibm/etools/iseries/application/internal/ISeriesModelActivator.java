package com.ibm.etools.iseries.application.internal;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.systems.application.SystemLoggerAdapter;
import com.ibm.etools.systems.application.util.ILogger;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.rse.logging.LoggerFactory;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class ISeriesModelActivator extends Plugin
{

    public static final String copyright = "(c) Copyright Example Software Co. 2006, 2008."; //$NON-NLS-1$

    // The plug-in ID
    public static final String PLUGIN_ID = "com.ibm.etools.iseries.application.model"; //$NON-NLS-1$

    /**
     * Constructor for ISeriesModelActivator.
     */
    public ISeriesModelActivator()
    {
        super();
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception
    {
        // The base start must run first so the bundle is active before this plug-in reaches into
        // other bundles for the logger.
        super.start(context);

        // Set the logger for the proxy
        ILogger logger = new SystemLoggerAdapter(LoggerFactory.getLogger(RSEUIPlugin.getDefault()));
        // The proxy is a shared singleton, so this logger serves every later caller of the proxy;
        // nothing is set if start fails earlier.
        ISeriesModelRuntimeProxy.getInstance().setLogger(logger);
    }
}
