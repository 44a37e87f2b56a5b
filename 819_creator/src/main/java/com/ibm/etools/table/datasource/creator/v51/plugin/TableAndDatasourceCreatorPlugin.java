package com.ibm.etools.table.datasource.creator.v51.plugin;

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

public class TableAndDatasourceCreatorPlugin extends AbstractUIPlugin implements IPluginHelper {

	private static TableAndDatasourceCreatorPlugin plugin;
	private ResourceBundle resourceBundle;

	private static boolean DEBUG = false;

	/**
	 * An unset option yields dflt; any other value counts as true only if it trims to "true" in
	 * any case, so "TRUE " is true and "yes" is false.
	 */
	private boolean getBooleanDebugOption(String key, boolean dflt) {
		String ret = Platform.getDebugOption(key);
		if (ret == null)
			return dflt;
		return ret.trim().equalsIgnoreCase("true");//$NON-NLS-1$
	}

	public static boolean getDebugFlag() {
		return DEBUG;
	}

	public TableAndDatasourceCreatorPlugin() {

		super();
		// This must be set before anything below calls getResourceString, which reaches the bundle
		// through getInstance.
		plugin = this;
		msgLogger = getMsgLogger();
		((AbstractMessageLogger)msgLogger).write(
			3,
			"5.1.1"// version
		);

		// DEBUG is static, so every caller of getDebugFlag sees the value read by the most
		// recently built instance.
		DEBUG =
			getBooleanDebugOption("com.ibm.etools.table.datasource.creator.v51/debug", false);//$NON-NLS-1$

		// Get the plugin's resource bundle
		try {
			// A missing bundle leaves resourceBundle null rather than failing plugin construction.
			resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}

		// Create the DB2 property file if needed
		try {
			String add = ".properties";//$NON-NLS-1$
			// The file lives in this plugin's own state directory in the workspace metadata, e.g.
			// <state>/DB2Connection.properties.
			IPath path = ((Plugin) this).getStateLocation();
			String separator = "" + File.separatorChar;//$NON-NLS-1$
			String outstr =
				path.toOSString()
					+ separator
					+ "DB2Connection"
					+ add;//$NON-NLS-1$

			File db2File = new File(outstr);
			// The defaults are written only when the file is absent, so values already saved there
			// are never overwritten on later startups.
			if(!db2File.exists()){
				Properties outProps = new Properties();
				outProps.put(
					"db2.username",//$NON-NLS-1$
					""//$NON-NLS-1$
					);
					outProps.put(
					"db2.alias",//$NON-NLS-1$
					"DB2_USER"//$NON-NLS-1$
					);
					outProps.put(
					"db2.hostname",//$NON-NLS-1$
					"localhost"//$NON-NLS-1$
					);
					outProps.put(
					"db2.port",//$NON-NLS-1$
					"50000"//$NON-NLS-1$
					);
				outProps.put(
					"db2.jarpath",//$NON-NLS-1$
					""//$NON-NLS-1$
					);
								
				FileOutputStream out =
				new FileOutputStream(
					new File(outstr));
				try {
					// Write properties to database file
					String title = getResourceString("ConnectionDialogDB2Title");//$NON-NLS-1$
					outProps.store(out, title);
				} finally {
					// Closed in finally so a failed store does not leave the stream open.
					out.close();
				}
			}
		} catch (Exception e) {
			// Any failure here is swallowed so the Oracle file and the rest of startup still
			// proceed; it is reported only when tracing is on.
			if (isTrace)
				System.out.println(
					"Exception occured while trying to create the DB2Connection.properties file: "	//$NON-NLS-1$
					+ e);
		}

			// Create the Oracle property file if needed
		try {
			String add = ".properties";
			IPath path = ((Plugin) this).getStateLocation();
			String separator = "" + File.separatorChar;
			String outstr =
				path.toOSString()
					+ separator
					+ "OracleConnection"
					+ add;

			File oracleFile = new File(outstr);
			// As with DB2, existing settings are kept; only a missing file gets the defaults, with
			// port 1521.
			if(!oracleFile.exists() ){
				Properties outProps = new Properties();
				outProps.put(
					"oracle.username",//$NON-NLS-1$
					""//$NON-NLS-1$
					);
					outProps.put(
					"oracle.alias",//$NON-NLS-1$
					"ORACLE_USER"//$NON-NLS-1$
					);
					outProps.put(
					"oracle.hostname",//$NON-NLS-1$
					"localhost"//$NON-NLS-1$
					);
					outProps.put(
					"oracle.port",//$NON-NLS-1$
					"1521"//$NON-NLS-1$
					);
				outProps.put(
					"oracle.jarpath",//$NON-NLS-1$
					""//$NON-NLS-1$
					);
								
				FileOutputStream out =
				new FileOutputStream(
					new File(outstr));
				try {
					// Write properties to database file
					String title = getResourceString("ConnectionDialogOracleTitle");//$NON-NLS-1$
					outProps.store(out, title);
				} finally {
					out.close();
				}
			}
		} catch (Exception e) {
			if (isTrace)
				System.out.println(
					"Exception occured while trying to create the OracleConnection.properties file: "	//$NON-NLS-1$
					+ e);
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static TableAndDatasourceCreatorPlugin getInstance() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// A MissingResourceException from the bundle falls back to the key itself.
		ResourceBundle bundle =
			TableAndDatasourceCreatorPlugin.getInstance().getResourceBundle();
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	/**
	 * Returns the formatted string from the plugin's resource bundle, or 'key' on failure.
	 */
	public static String getFormattedResourceString(String key, Object[] args) {
		try{
			String form = getResourceString(key);
			// Any formatting failure, such as a malformed pattern, returns the bare key instead of
			// a partial string.
			return MessageFormat.format(form, args);			
		}
		catch(Exception e){
			return key;
		}			
	}
	

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	// get our logger
	private static MsgLogger msgLogger = null;

	// whether tracing is enabled
	private final boolean isTrace = getDebugFlag();

	public MsgLogger getMsgLogger() {
		// Created once and held statically, so all callers share one logger.
		if (msgLogger == null) {
			msgLogger =
				(MsgLogger) MsgLogger.getFactory().getLogger(
					PluginHelperImpl.getMsgLoggerName(this),
					this);
		}
		return msgLogger;
	}

	/*
	 * Convenience method for getting the message logger
	 * properties for a subclass. 
	 */
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this); /* get it for this plugin */
	}
	/*
	 * Convenience method which returns the MsgLogger configuration 
	 * Hashtable for the specified plugin.
	 * @param plugin the Plugin we're concerned about
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		// A new helper is made on each call; the table comes from the given plugin, not
		// necessarily this one.
		PluginHelperImpl pluginHelper = new PluginHelperImpl();
		Hashtable ht = pluginHelper.getMsgLoggerConfig(plugin);
		return ht;
	}

	/**
	 * Convenience method which sets or updates the MsgLogger
	 * config for this plugin.
	 */
	public void setMsgLoggerConfig(Hashtable config) {
		// The cast assumes the factory returns an AbstractMessageLogger, as the constructor also
		// does.
		AbstractMessageLogger logger =
			(AbstractMessageLogger)getMsgLogger();
		logger.setMsgLoggerConfig(config);
	}
}
