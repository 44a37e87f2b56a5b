package com.ibm.etools.pd.security;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.hyades.security.SecurityPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class PDSecurityPlugin extends AbstractUIPlugin implements IPluginHelper {

	/**
	 * The keystore
	 */
	private static final String KEYSTORE= "keystore.dat";  //$NON-NLS-1$
	/**
	 * the only instance of PDSecurityPlugin
	 */
	private static PDSecurityPlugin inst;
	/**
	 * the only instance MsgLogger
	 */
	private static MsgLogger myMsgLogger;
	/**
	 * Cached copy of the resource bundle
	 */
	private static ResourceBundle aResourceBundle;
    /**
     * the Id for this plugin
     */
    public static String PLUGIN_ID;

	/**
	 * The main plugin lifetime methods
	 */
	public PDSecurityPlugin() {
		super();
		if (null == inst) {
			inst = this;
		}
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		aResourceBundle = Platform.getResourceBundle(getBundle());
        PLUGIN_ID = getBundle().getSymbolicName().trim(); 
        myMsgLogger = getMsgLogger();
        myMsgLogger.write(4, new BuildInfo());
	}
	/**
	 * Returns the single instance of this plugin class.
	 */
	public static PDSecurityPlugin getDefault() {
		return inst;
	}
	
	/**
	 * Returns the plug-in's Id.
	 * @return String
	 */
	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Returns the cached resource bundle of this plugin.
	 */
	public static ResourceBundle getResourceBundle() {
		return aResourceBundle;
	}
	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle resourceBundle= PDSecurityPlugin.getResourceBundle();
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	/**
	 * Utility method for getting complete path, filename and extension of the file
	 * where private keys are stored 
	 * @return the complete String path name of the keystore file
	 */
	public static String getKeyStoreLocation() {
		return SecurityPlugin.getKeyStoreLocation();
	}

	/**
	 * Utility method for getting the workspace name
	 */
	public static String getWorkspaceName() {
		// pick out the last segment of the workspace location for just the name
		org.eclipse.core.runtime.IPath workspacePath = org.eclipse.core.runtime.Platform.getLocation();
		String ret = workspacePath.segment(workspacePath.segmentCount() - 1);
        return ret;
	}

	/**
	 * Releases the plugin's images and shuts the plugin down.
	 */
	public void stop(BundleContext context) throws Exception
	{
		// manage the singleton images
		PDSecurityImages.shutdown();

		super.stop(context);
	}
	/**
	 * MsgLogger is the logging/trace utility.  This plugin uses just one instance.
	 * 
	 * Note, this method is invoked in the public constructor.
	 */
	public MsgLogger getMsgLogger()
	{
        if (null == myMsgLogger) {
		     myMsgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
        }
		return myMsgLogger;
	}
	/**
	 * retrieves a config including this plugin's trace settings
	 */
	public Hashtable getMsgLoggerConfig()
	{
		return getMsgLoggerConfig(this);
	}
	/**
	 * retrieves a config including this plugin's trace settings
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin)
	{
		return (new PluginHelperImpl()).getMsgLoggerConfig(plugin);
	}
	/**
	 * sets this plugin's trace settings
	 */
	public void setMsgLoggerConfig(Hashtable config)
	{
        getMsgLogger().setMsgLoggerConfig(config);
	}

	/**
	 * Returns the shell of the active workbench window.
	 */
	public static Shell getActiveWorkbenchShell()
	{
		return getActiveWorkbenchWindow().getShell();
	}
 	/**
 	* Returns the window or null
 	*/
	public static IWorkbenchWindow getActiveWorkbenchWindow()
	{

  		return getDefault().getWorkbench().getActiveWorkbenchWindow();
	}
}
