/*
 * Eclipse UI plug-in activator that keeps the running instance in a static field, so other code
 * can reach it through getDefault. getDefault returns null before start has finished and again
 * once stop begins.
 */
package com.ibm.etools.mft.flow.refactor;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class FlowRefactorPlugin extends AbstractUIPlugin {

    public static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2006, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$

    /**
     * Identifier of this plug-in.
     */
    public static final String PLUGIN_ID = "com.ibm.etools.mft.flow.refactor"; //$NON-NLS-1$

    // singleton class
    private static FlowRefactorPlugin plugin;

    /**
     * Create a new instance of the plugin
     */
    public FlowRefactorPlugin() {
        super();
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Assigned only after super.start returns, so getDefault exposes the instance only once
        // the framework start has succeeded.
        plugin = this;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared before the superclass shuts the bundle down, so callers stop seeing an instance
        // that is being stopped.
        plugin = null;
        super.stop(context);
    }

    public static FlowRefactorPlugin getDefault() 
    {
        return plugin;
    }

}
