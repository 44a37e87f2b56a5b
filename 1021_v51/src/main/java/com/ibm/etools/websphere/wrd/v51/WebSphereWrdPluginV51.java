package com.ibm.etools.websphere.wrd.v51;

import org.eclipse.core.runtime.Plugin;

/**
 * WebSphereWrdPluginV51 is the plugin class for the WebSphere v5.1 WRD support.
 */
public class WebSphereWrdPluginV51 extends Plugin
{

    /**
     * Plugin class singleton.
     */
    protected static WebSphereWrdPluginV51 singleton = null;

    /**
     * Constructor.
     */
    public WebSphereWrdPluginV51()
    {
        super();
        // The singleton is set when the platform builds the plugin, so getInstance returns null
        // until then and the last instance built after that.
        singleton = this;
    }
    
    /**
     * Return the singleton instance.
     * 
     */
    public static WebSphereWrdPluginV51 getInstance()
    {
        return singleton;
    }
    

}
