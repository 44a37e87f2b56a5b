package com.ibm.etools.validate.xml;

import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

/**
 * Plugin to perform simple XML validation support.
 *
 */
public class ValidateXMLPlugin extends UIResourcePlugin implements  IPluginHelper {
	public static final String copyright = "(c) Copyright Acme Tools 2002.";
	
	protected static ValidateXMLPlugin instance;
	private static MsgLogger myMsgLogger;

	/**
	 * Constructor for ValidateXMLPlugin.
	 * @param descriptor a plugin descriptor
	 */
	public ValidateXMLPlugin() {
		super();
		// The static singleton is set when the platform constructs the plugin; getInstance returns
		// null before then, and ValidateAction depends on it.
		instance = this;
		// Fills the static logger cache eagerly, so later getMsgLogger calls return the same
		// logger.
		myMsgLogger = getMsgLogger();
	}
	
	public static ValidateXMLPlugin getInstance(){
		return instance;
	}

	/**
	 *  Passes in a hashmap with the properties for configuring the plugin's 
	 *  message logger.
	 *  @see com.ibm.etools.logging.util.AbstractMessageLoggerFactory for details
	 *  on creating this hashmap and using it to configure the factory.
	 *  @param configMap properties for the plugin's message logger
	 */
	public void setMsgLoggerConfig(Hashtable configMap) {
		((AbstractMessageLogger)getMsgLogger()).setMsgLoggerConfig(configMap);
	}
	/**
	 * 
	 *  Returns the Hashtable with the properties for the message logger configuration
	 *  @param plugin the plugin from which the configuration is to be extracted
	 *  @return Hashtable
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		
		PluginHelperImpl pluginImpl = new PluginHelperImpl();
		Hashtable loggerConfig = pluginImpl.getMsgLoggerConfig(plugin);
		return loggerConfig;
	}
	/**
	 * 
	 *  Returns the Hashtable with the properties for the message logger configuration
	 *  @return Hashtable
	 */
	public Hashtable getMsgLoggerConfig() {
		
		// This plugin is used as the source of its own logger configuration.
		return getMsgLoggerConfig(this);	// myClass parameter as this plugin
	}
	/**
	 * 
	 * Returns the logger instance in use
	 * @return MsgLogger 
	 */
	 public MsgLogger getMsgLogger() {
		
	 	// Creates the logger only once, named by the plugin helper; the cache is static and shared
	 	// by all callers.
	 	if (myMsgLogger == null) {					
			AbstractMessageLoggerFactory msgLoggerFactory = 
				(com.ibm.etools.logging.util.AbstractMessageLoggerFactory)
			 	com.ibm.etools.logging.util.MsgLogger.getFactory();
			
			PluginHelperImpl pluginImpl = new PluginHelperImpl();
	
			myMsgLogger = 
				(MsgLogger)msgLoggerFactory.getLogger(
					pluginImpl.getMsgLoggerName(this),				
					this);
			
		}
		return myMsgLogger;
	}
}
