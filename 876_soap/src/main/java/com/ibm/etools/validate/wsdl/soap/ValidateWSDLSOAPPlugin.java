/*
 * Plugin singleton that supplies the resource bundle for SOAP validation messages and a shared,
 * lazily created message logger; the constructor records the instance and builds the logger, so
 * getInstance returns null until the plugin has been constructed.
 */
package com.ibm.etools.validate.wsdl.soap;

import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

public class ValidateWSDLSOAPPlugin extends UIResourcePlugin implements IPluginHelper {

    public static final String copyright = "(c) Copyright Acme Widgets 2003.";

	/**
	 * Set by the constructor; SOAPValidator reads it through getInstance to build its message
	 * generator.
	 */
	protected static ValidateWSDLSOAPPlugin instance;
	
	private static MsgLogger myMsgLogger = null;

	public ValidateWSDLSOAPPlugin() {
		super();
		instance = this;
		
		myMsgLogger = getMsgLogger();
	
	}
	public static ValidateWSDLSOAPPlugin getInstance() {
		return instance;
	}
	
	public void setMsgLoggerConfig(Hashtable config) {
		// The cast throws ClassCastException if the factory's logger is not an
		// AbstractMessageLogger.
		AbstractMessageLogger aMsgLogger = (AbstractMessageLogger) getMsgLogger();
		aMsgLogger.setMsgLoggerConfig(config);
	}
	
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return (new PluginHelperImpl()).getMsgLoggerConfig(plugin);
	}
	
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}

	public MsgLogger getMsgLogger() {
		// Built once, under the name PluginHelperImpl derives for this plugin, then cached in the
		// static field.
		if (myMsgLogger == null) {
			AbstractMessageLoggerFactory aMsgLoggerFactory = MsgLogger.getFactory();
			String aMsgLoggerName = (new PluginHelperImpl()).getMsgLoggerName(this);
			myMsgLogger = (MsgLogger) aMsgLoggerFactory.getLogger(aMsgLoggerName, this);
		}
		
		return myMsgLogger;
	}
}
