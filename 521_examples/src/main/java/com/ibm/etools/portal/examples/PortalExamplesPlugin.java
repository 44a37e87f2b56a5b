/*
 * Plug-in class whose constructor publishes the new instance in a static field that getDefault
 * then returns.
 */
package com.ibm.etools.portal.examples;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class PortalExamplesPlugin extends AbstractUIPlugin {

    private static PortalExamplesPlugin plugin;

    public PortalExamplesPlugin() {
        super();
        plugin = this;
    }
    
    /**
     * Returns null until the constructor has run at least once.
     */
    public static PortalExamplesPlugin getDefault() {
        return plugin;
    }

}
