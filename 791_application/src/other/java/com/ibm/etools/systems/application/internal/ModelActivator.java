package com.ibm.etools.systems.application.internal;

import com.ibm.etools.systems.app.model.internal.ModelRuntimeProxy;
import com.ibm.etools.systems.application.SystemLoggerAdapter;
import com.ibm.etools.systems.application.util.ILogger;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.rse.logging.LoggerFactory;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.osgi.framework.BundleContext;

public class ModelActivator extends Plugin {
    public static final String copyright = "(c) Copyright Example Vendor 2006, 2008.";

    /**
     * The singleton activator object instance.
     */
    private static ModelActivator inst;
    
    /**
     * Constructor initializes the static plugin.
     */
    public ModelActivator() {
        super();
        // Only the first instance constructed becomes the shared instance; any later construction
        // leaves the existing one in place.
        if (inst == null) {
            inst = this;
        }
    }

    /**
     * Static access to the activator instance.
     * @return the plugin instance. 
     */
    public static ModelActivator getDefault() {
        // Returns null until the framework has constructed the activator.
        return inst;
    }

    /**
     * Run the plugin.
     */
    @Override
    public void start(BundleContext context) throws Exception {
        // The superclass start must run first so the bundle is initialized before the logger is
        // set up.
        super.start(context);
        // Set up the logger.
        ILogger logger = new SystemLoggerAdapter(LoggerFactory.getLogger(RSEUIPlugin.getDefault()));
        // Model runtime messages logged before this point do not reach the RSE logger.
        ModelRuntimeProxy.getInstance().setLogger(logger);
    }

}
