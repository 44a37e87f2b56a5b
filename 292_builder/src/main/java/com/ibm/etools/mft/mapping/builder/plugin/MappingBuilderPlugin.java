package com.ibm.etools.mft.mapping.builder.plugin;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Hashtable;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * MappingBuilderPlugin
 */
public final class MappingBuilderPlugin extends MFTAbstractUIPlugin {

	public final static String copyright = "Licensed Material - Property of Example Vendor - " +   //$NON-NLS-1$
    "All Rights Reserved."; //$NON-NLS-1$

    /** Our default instance */
    private static MappingBuilderPlugin instance;
    /** The plugin ID */
    public final static String PLUGIN_ID = "com.ibm.etools.mft.mapping.builder"; //$NON-NLS-1$
    /** The message logger */
    protected MsgLogger logger;
	 
    /**
     * Answers the default bundle for this plugin
     * 
     * @return java.util.ResourceBundle
     */
     public static ResourceBundle getDefaultResourceBundle() {
      // Uses instance directly, so calling this before the constructor runs throws
      // NullPointerException.
      return Platform.getResourceBundle(instance.getBundle());
	 }      
    
    /**
     * Answers our default instance
     * 
     * @return MappingBuilderPlugin default instance
     */
    public final static MappingBuilderPlugin getInstance() {
    	// instance is set only by the constructor, so calls made before the plugin exists get
    	// IllegalAccessError rather than null.
    	if (instance == null)
    		throw new IllegalAccessError();
    		
        return instance;
    }
    
    /**
     * Logs a message, exception or failure in this plugin, ensuring that it goes to the right log
     * 
     * @param status
     */
    public static void log(final IStatus status) {
    	// Depends on instance in the same way, so logging before construction fails.
    	instance.getLog().log( status );
    }
	 
    /**
     * Constructor for MappingBuilderPlugin.
     * 
     * @param descriptor
     */
    public MappingBuilderPlugin() {
        super();
        // Publishes this object for the static accessors; a later construction replaces it.
        instance = this;
    }

    /**
    * Answers the MsgLogger for this plugin
    * 
    * @return com.ibm.etools.logging.util.MsgLogger
    */
    public MsgLogger getMsgLogger() {
    	
       // Created on the first request and reused afterwards.
       if (logger == null) {
          logger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), new PluginHelperImpl());
       } 
       return logger;
    }
    
    /**
     * Answers the message logger configuration for the given plugin
     */
    public Hashtable getMsgLoggerConfig(Plugin plugin) {
       // A new helper is made on each call, and the result is not cached.
       return new PluginHelperImpl().getMsgLoggerConfig(plugin);
    }
}
