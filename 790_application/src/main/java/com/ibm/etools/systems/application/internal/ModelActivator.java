/*
 * Plug-in activator that records the first constructed instance as the shared one returned by
 * getDefault. On bundle start it wraps the core plug-in's logger in a SystemLoggerAdapter and
 * gives it to the model runtime proxy, so model code logs through it.
 */
package com.ibm.etools.systems.application.internal;

import com.ibm.etools.systems.app.model.internal.ModelRuntimeProxy;
import com.ibm.etools.systems.application.SystemLoggerAdapter;
import com.ibm.etools.systems.application.util.ILogger;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.logging.LoggerFactory;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class ModelActivator extends Plugin {
    public static final String copyright = "(c) Copyright Sample Vendor 2006.";
    private static ModelActivator inst = null;

    /**
     * The constructor.
     */
    public ModelActivator() {
        super();
        // Later instances leave the shared instance unchanged.
        if (inst == null) {
            inst = this;
        }
    }

    /**
     * Returns the shared instance.
     */
    static public ModelActivator getDefault() {
        return inst;
    }
    
    @Override
    public void start(BundleContext context) throws Exception {
    
        // The base start runs before the logger is built and handed on.
        super.start(context);

        ILogger logger = new SystemLoggerAdapter(LoggerFactory.getInst(SystemPlugin.getDefault()));

        ModelRuntimeProxy.getInstance().setLogger(logger);

    }

}
