package com.ibm.etools.weblogic.ejb;

import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.UriMappingRegister;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.resources.WeblogicEJBJarResourceFactoryImpl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class EjbPlugin extends AbstractUIPlugin  implements IPluginHelper {
	/**
	 * Lists kept per runtime; they are created empty in the constructor and not used otherwise in
	 * this class.
	 */
	private ArrayList weblogic61Listeners;
	private ArrayList weblogic70Listeners;	
	//The shared instance.
	private static EjbPlugin plugin;
	private AbstractMessageLogger logger_ = null; 

/**
 * The constructor.
 */
public EjbPlugin() {
	// Set on construction so getDefault returns this instance; it stays null until the platform
	// creates the plugin.
	plugin = this;

	weblogic61Listeners = new ArrayList();
	weblogic70Listeners = new ArrayList();
}
/**
 * Returns the shared instance.
 */
public static EjbPlugin getDefault() {
	return plugin;
}
/**
 * Returns the workspace instance.
 */
public static IWorkspace getWorkspace() {
	return ResourcesPlugin.getWorkspace();
}
/**
 * Returns the string from the plugin's resource bundle,
 * or 'key' if not found.
 */
public static String getResource(String key) {
	try {
		Plugin plugin = (Plugin) EjbPlugin.getDefault();
		return Platform.getResourceString(plugin.getBundle(), key);
	} catch (Exception e) {
		return key;
	}
}
/**
 * Returns the string from the plugin's resource bundle,
 * or 'key' if not found.
 */
public static String getResource(String key, Object[] args) {
	try {
		// When the pattern is missing, the key is used as the pattern; if formatting fails, the
		// bare key is returned.
		return MessageFormat.format(getResource(key), args);
	} catch (Exception e) {
		return key;
	}
}
public void start(org.osgi.framework.BundleContext context) throws Exception {
	super.start(context);
	startup();
}
public void startup() throws org.eclipse.core.runtime.CoreException {
	// Level 0 is set before the first trace, so the startup message is logged at that level.
	Log.setLogLevel(0);
	Log.trace("---------- Weblogic.ejb plugin startup ----------");
	super.startup();

	/**
	 * Register global IO mappings for our Resource
	 */
	UriMappingRegister.registerMapping("wls61-weblogic-ejb-jar.xml", "..\\wls61\\weblogic-ejb-jar.xml");
	// Maps each runtime's logical name to its own folder, one level up from the resource.
	UriMappingRegister.registerMapping("wls70-weblogic-ejb-jar.xml", "..\\wls70\\weblogic-ejb-jar.xml");
	// Every file named weblogic-ejb-jar.xml is loaded through the WebLogic resource factory,
	// whichever runtime folder it is in.
	ResourceFactoryRegister.registerFile("weblogic-ejb-jar.xml", new WeblogicEJBJarResourceFactoryImpl());			
}

	/**
	 * Returns the message logger configuration of this plugin.
	 */
	public Hashtable getMsgLoggerConfig(org.eclipse.core.runtime.Plugin plugin) {
		// Always uses the shared plugin instance and ignores the argument.
		return (new PluginHelperImpl()).getMsgLoggerConfig(EjbPlugin.plugin);
	}
	/**
	 * Returns the message logger, creating it on first use.
	 */
	public AbstractMessageLogger getMsgLogger() {
		// Created lazily and cached; this check is not synchronized.
		if(logger_ == null) {
			AbstractMessageLoggerFactory mlf = MsgLogger.getFactory();
			String loggerName = (new PluginHelperImpl()).getMsgLoggerName(this);
			logger_ = mlf.getLogger(loggerName, this);
		}
		return logger_;		
	}
	/**
	 * Sets the message logger configuration.
	 */
	public void setMsgLoggerConfig(Hashtable config) {
		getMsgLogger().setMsgLoggerConfig(config);
	}
}
