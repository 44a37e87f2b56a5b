/*
 * Plugin activator that stores each constructed instance statically, so getDefault returns the
 * latest one, or null before any construction.
 */
package com.ibm.etools.portal.examples.spa;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SPAPortalExamplesPlugin extends AbstractUIPlugin
{
    private static SPAPortalExamplesPlugin plugin;
    
    public SPAPortalExamplesPlugin()
    {
        plugin = this;
    }
    
    public static SPAPortalExamplesPlugin getDefault()
    {
        return plugin;
    }
}
