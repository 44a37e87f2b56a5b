package com.ibm.etools.validate.mof.plugin;

import com.ibm.etools.validate.ValidatorManager;
import com.ibm.etools.validate.plugin.ValidationPlugin;
import com.ibm.wtp.common.WTPPlugin;
import com.ibm.etools.validate.plugin.LogEntry;
import com.ibm.etools.logging.util.AbstractMessageLogger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The ValidationMOFPlugin class is the type-specific validation
 * plugin class for MOF validation
 *
 * 
 * @see com.ibm.etools.validate.plugin.ValidationPlugin
 */
public class ValidationMOFPlugin extends WTPPlugin {
    /**
     * The plugin identifier for MOF validation
     *
     * 
     */
    public static final String PLUGIN_ID = "com.ibm.etools.validation.mof";
    private static ValidationMOFPlugin _plugin = null;
	
	/**
	 * Creates the plugin; the first instance becomes the shared one.
	 */
	public ValidationMOFPlugin() {
		super();
		
		// Later instances never replace the shared one; getPlugin returns null until the first is
		// constructed.
		if (_plugin == null) {
			_plugin = this;
        }
	}
	
	public static LogEntry getLogEntry() {
		return ValidationPlugin.getLogEntry();
	}

	
	/**
	 * Returns the message logger of the base validation plugin.
	 */
	public AbstractMessageLogger getMsgLogger() {
		return ValidationPlugin.getPlugin().getMsgLogger();
	}
	
	/**
	 * This is a handy static accessor for the plugin
	 */
	public static ValidationMOFPlugin getPlugin() {
		return _plugin;
	}
	
	public static boolean isActivated(){

		boolean isActivated = false;
		Bundle desc = 
			Platform.getBundle(PLUGIN_ID);
		// An unregistered plugin ID yields false rather than an exception.
		if(desc != null){
			isActivated =desc.getState() == Bundle.ACTIVE;
		}
		return isActivated;
	}

	/**
	 * Registers the MOF-specific ResourceUtil class with the validator manager.
	 */
	public void startup() throws CoreException {
		super.startup();

		if (resourceUtilClass == null) {
			// Loaded once and cached in the static field; a missing class becomes
			// NoClassDefFoundError, which CoreException handlers do not catch.
			try { resourceUtilClass = Class.forName("com.ibm.etools.validate.mof.ResourceUtil"); }
			catch (java.lang.ClassNotFoundException cnfe) { 
				throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
			}
		}
		// Runs only after the base startup has completed.
		ValidatorManager.setResourceUtilClass(resourceUtilClass);
	}
	private static Class resourceUtilClass = null;
    
    
    /**
     * Return the id of this plugin.
     */
    public String getPluginID() {
        return PLUGIN_ID;
    }
}
