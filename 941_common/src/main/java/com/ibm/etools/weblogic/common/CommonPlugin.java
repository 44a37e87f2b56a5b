package com.ibm.etools.weblogic.common;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.weblogic.common.internal.Log;

import java.text.MessageFormat;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * 
 * The main plugin class to be used in the desktop.
 * 
 */
public class CommonPlugin extends AbstractUIPlugin implements IPluginHelper {
	
	public final static String PLUGIN_ID = "com.ibm.etools.weblogic.common";
	
	public static final String WLS_61_DIR = "wls61";
	
	public static final String WLS_70_DIR = "wls70";
	
	public static final String WLS_81_DIR = "wls81";
	
	//The shared instance.
	protected static CommonPlugin plugin;
	private AbstractMessageLogger logger_ = null;
	/**
	 * The constructor.
	 */
	public CommonPlugin() {
		// Each constructor publishes itself as the shared instance, so getInstance() returns null
		// until the platform has built the plugin.
		plugin = this;
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static CommonPlugin getInstance() {
		return plugin;
	}
	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResource(String key) {
		try {
			// Any failure, including a null instance before startup, falls back to returning the
			// key itself.
			return Platform.getResourceString(getInstance().getBundle(), key);
		} catch (Exception e) {
			return key;
		}
	}

	/**
	 * Returns the formatted string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResource(String key, Object[] obj) {
		try {
			// A key missing from the bundle comes back from getResource as the key, so it is used
			// as the pattern; a bad pattern also yields the bare key.
			return MessageFormat.format(getResource(key),obj);
		} catch (Exception e) {
			return key;
		}
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception 
	{
		// Superclass start runs first so the bundle is active before anything logs.
		super.start(context);
		
		// this line must be first
		Log.setLogLevel(Log.DEBUG);		
		// This trace is the first Log call here, so it creates the log bridge from the shared
		// instance set in the constructor.
		Log.trace("---------- Weblogic.common plugin startup ----------");	
	}	

	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return (new PluginHelperImpl()).getMsgLoggerConfig(plugin);
	}
	public AbstractMessageLogger getMsgLogger(){
		// Created lazily on first use and cached; not synchronized, so concurrent first calls may
		// each build a logger.
		if (logger_==null)
		{
			logger_ = MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
		}
		return logger_;
	}
	
	public void setMsgLoggerConfig(Hashtable hash) {
		getMsgLogger().setMsgLoggerConfig(hash);
	}
	
	public static IPath getProjectWls61Dir(IProject theProject){
		// Each version directory sits directly under the project location, e.g. <location>/wls61;
		// getLocation() can be null for a project without a local location.
		return theProject.getLocation().append(WLS_61_DIR);
	}

	public static IPath getProjectWls70Dir(IProject theProject){
		return theProject.getLocation().append(WLS_70_DIR);
	}
	
	public static IPath getProjectWls81Dir(IProject theProject){
		return theProject.getLocation().append(WLS_81_DIR);
	}

	/** The studio's own Java launcher: <install>/jre/bin/javaw, or null if the install location is unknown. */
	public static String getJavaExec() {
		org.eclipse.osgi.service.datalocation.Location l = org.eclipse.core.runtime.Platform.getInstallLocation();
		if (l == null || l.getURL() == null) return null;
		java.io.File f = new java.io.File(l.getURL().getFile());
		return f.exists() ? new org.eclipse.core.runtime.Path(f.getAbsolutePath()).append("jre").append("bin").append("javaw").toOSString() : null;
	}

	/** <wls70HomeDir preference>/server/lib/weblogic.jar (as in the 5.x studio copy of this class). */
	public static IPath getWeblogicJar70Path() {
		return new org.eclipse.core.runtime.Path(getInstance().getPreferenceStore().getString("wls70HomeDir")).append("server").append("lib").append("weblogic.jar"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/** <wls61HomeDir preference>/lib/weblogic.jar (6.1 has no "server" folder level). */
	public static IPath getWeblogicJar61Path() {
		return new org.eclipse.core.runtime.Path(getInstance().getPreferenceStore().getString("wls61HomeDir")).append("lib").append("weblogic.jar"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

}
