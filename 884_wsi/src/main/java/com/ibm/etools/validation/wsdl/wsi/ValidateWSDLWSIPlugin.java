package com.ibm.etools.validation.wsdl.wsi;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class ValidateWSDLWSIPlugin extends AbstractUIPlugin
{
    //The shared instance.
    private static ValidateWSDLWSIPlugin plugin;

    /**
     * ValidateWSDLWSIPlugin constructor.
     */
    public ValidateWSDLWSIPlugin()
    {
        super();
        // Each construction replaces the shared instance returned by getDefault.
        plugin = this;
    }
    /**
     * Returns an instance of the plugin.
     */
    public static ValidateWSDLWSIPlugin getDefault()
    {
        // Null until the constructor has run.
        return plugin;
    }
}
