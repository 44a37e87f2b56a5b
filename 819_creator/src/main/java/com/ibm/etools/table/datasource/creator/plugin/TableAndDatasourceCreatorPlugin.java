package com.ibm.etools.table.datasource.creator.plugin;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/*
 * Plugin class for the com.ibm.etools.table.datasource.creator plugin
 *
 */
public class TableAndDatasourceCreatorPlugin extends AbstractUIPlugin implements IPluginHelper 

{
	private static TableAndDatasourceCreatorPlugin plugin;
	private ResourceBundle resourceBundle;
	

		
	private static boolean DEBUG = false;
	private static MsgLogger msgLogger = null;

    //----- Trace Debug Flags -------------------------------------------------------------------
	private boolean getBooleanDebugOption(String driverOption, boolean defaultValue) {
		// Only the text "true", in any case and with surrounding whitespace trimmed, gives true.
		// Any other value gives false, and an absent option gives defaultValue.
		boolean result = defaultValue;
		String optionString = Platform.getDebugOption(driverOption);
		if (optionString != null) {
			result = (optionString.trim().equalsIgnoreCase("true")); //$NON-NLS-1$
		}
		
		return result;
    }
    public static boolean getDebugFlag() {
        return DEBUG;
    }
    
    // Captured when the instance is created, before the constructor reads the debug option
    private final boolean isTrace = getDebugFlag();
    
	//-------------------------------------------------------------------------------------
	
	
	/**
	 * Constructor
	 */
	public TableAndDatasourceCreatorPlugin() {
		super();
		// This is assigned first so static helpers such as getResourceString can reach this
		// instance while the constructor is still running.
		plugin = this;																//static reference for global access and to
																					//notify caller it is ready...
		// Configure logging...
		msgLogger = getMsgLogger();													//using base name logger
		msgLogger.write(3, "5.1.1");

		// DEBUG is set here, after the field initializers have run. It affects only later calls to
		// getDebugFlag, not this instance's isTrace.
		DEBUG = getBooleanDebugOption("com.ibm.etools.table.datasource.creator/debug", false); //$NON-NLS-1$

		try {
			resourceBundle= Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			// A null bundle is allowed. getResourceString then returns keys unchanged.
			resourceBundle = null;
		}
				

		try {
			
			IPath pluginMetadataDirectory = getStateLocation();
			String DB2connectionPropertiesFileName = pluginMetadataDirectory.toOSString()+File.separatorChar+"DB2Connection.properties";
			
			File DB2connectionPropertiesFile = new File(DB2connectionPropertiesFileName);
			// The file is written only when absent, so values a user has saved survive later
			// startups. Any failure, including getStateLocation, is caught so plugin construction
			// still completes.
			if (!DB2connectionPropertiesFile.exists()){
			
				Properties pluginProperties = new Properties(); 
				pluginProperties.put("db2.username", ""); //$NON-NLS-1$ //$NON-NLS-2$
                pluginProperties.put("db2.alias", "DB2_USER"); //$NON-NLS-1$ //$NON-NLS-2$
				pluginProperties.put("db2.hostname", "localhost"); //$NON-NLS-1$ //$NON-NLS-2$
				pluginProperties.put("db2.port", "50000"); //$NON-NLS-1$ //$NON-NLS-2$
				pluginProperties.put("db2.jarpath", ""); //$NON-NLS-1$ //$NON-NLS-2$
				// getResourceString needs the static instance and the bundle, so this runs only
				// after plugin is assigned and resourceBundle is loaded. If the bundle is missing,
				// the literal key becomes the file header comment.
				pluginProperties.store(new FileOutputStream(new File(DB2connectionPropertiesFileName)), TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogDB2Title")); //$NON-NLS-1$
				}
				
			
				
				} catch (Exception e) {
					
					// isTrace was fixed when fields were initialized, before DEBUG was read below.
					// On the first instance it is therefore false, and this message is not
					// printed.
					if (isTrace)
						System.out.println("Exception occured while trying to create the DB2Connection.properties file: " + e );  //$NON-NLS-1$
				}
				
		

		try {
			IPath pluginMetadataDirectory = getStateLocation();
			String OracleconnectionPropertiesFileName = pluginMetadataDirectory.toOSString()+File.separatorChar+"OracleConnection.properties";
			
			File OracleconnectionPropertiesFile = new File(OracleconnectionPropertiesFileName);
			// This mirrors the DB2 block, with Oracle keys and port 1521. Each block has its own
			// try, so a failure writing one file does not stop the other.
			if (!OracleconnectionPropertiesFile.exists()){
			
				Properties pluginProperties = new Properties(); 
				pluginProperties.put("oracle.username", ""); //$NON-NLS-1$ //$NON-NLS-2$
				pluginProperties.put("oracle.alias", "ORACLE_USER"); //$NON-NLS-1$ //$NON-NLS-2$
				pluginProperties.put("oracle.hostname", "localhost"); //$NON-NLS-1$ //$NON-NLS-2$
				pluginProperties.put("oracle.port", "1521"); //$NON-NLS-1$ //$NON-NLS-2$
				pluginProperties.put("oracle.jarpath", ""); //$NON-NLS-1$ //$NON-NLS-2$
				pluginProperties.store(new FileOutputStream(new File(OracleconnectionPropertiesFileName)), TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogOracleTitle")); //$NON-NLS-1$
				}
				
			
				
				} catch (Exception e) {
					
					if (isTrace)
						System.out.println("Exception occured while trying to create the OracleConnection.properties file: " + e );  //$NON-NLS-1$
				}
				
	}
	
	
	/**
	 * Singleton accessor
	 * @return TableAndDatasourceCreatorPlugin
	 */
	public static TableAndDatasourceCreatorPlugin getInstance() {
		return plugin;
	}
	
	/**
	 * Workspace accessor
	 * @return IWorkspace
	 */	
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}								

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or the key itself if it is not found
	 */
	public static String getResourceString(String key) {
		// getInstance returns null until the constructor has assigned plugin.
		ResourceBundle bundle = getInstance().getResourceBundle();
		if (bundle == null) {
			return key;
		}
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;	//return missing resource id
		}
	}
	
	
	
	/**
	 * Returns the string for the given resource key, 
	 * formatted with the specified argument objects
	 * @param key - resource key
	 * @param arg - arguments for message formatting
	 */
	public static String getFormattedResourceString(String key, Object[] arg){
		try{
			// If formatting throws, for example because a pattern in the bundle is malformed, the
			// bare key is returned instead of a partly formatted string.
			return MessageFormat.format(getResourceString(key), arg);
		} catch (Exception e) {
			return key;//return missing resource id for fast detection
		}
		
	}

	/**
	 * Returns the plugin's resource bundle.
	 * @return ResourceBundle
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public MsgLogger getMsgLogger() {
		// The logger is static and created lazily, so every instance shares the first one created.
		if(msgLogger == null) {
			msgLogger = (MsgLogger)MsgLogger.getFactory().getLogger(PluginHelperImpl
					.getMsgLoggerName(this), this);
		}
		return msgLogger;
	}
	
   	public Hashtable getMsgLoggerConfig() {
   		return getMsgLoggerConfig(this);
   	}

   	public Hashtable getMsgLoggerConfig(Plugin plugin) {
        PluginHelperImpl pHelper = new PluginHelperImpl();
        return pHelper.getMsgLoggerConfig(plugin);
    }

   	public void setMsgLoggerConfig(Hashtable configHash) {
      	// This goes through getMsgLogger so the logger exists before it is configured.
      	msgLogger = getMsgLogger();
        ((AbstractMessageLogger)msgLogger).setMsgLoggerConfig(configHash);
    }
}
