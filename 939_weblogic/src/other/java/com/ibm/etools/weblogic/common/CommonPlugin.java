package com.ibm.etools.weblogic.common;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.weblogic.common.internal.Log;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;

import org.eclipse.core.boot.BootLoader;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Main plugin class for common web/ejb weblogic plugins.
 */
public class CommonPlugin extends AbstractUIPlugin implements IPluginHelper {
	public static final String PLUGIN_ID = "com.ibm.etools.weblogic.common"; //$NON-NLS-1$

	// Project folder holding WebLogic 6.1 files
	public static final String WLS_61_DIR = "wls61";

	// Project folder holding WebLogic 7.0 files
	public static final String WLS_70_DIR = "wls70";

	// BEA Home directory
	public static final String PREF_BEA_HOME_DIR = "beaHomeDir"; //$NON-NLS-1$

	// WebLogic Server 70 home directory
	public static final String PREF_WLS_70_HOME_DIR = "wls70HomeDir"; //$NON-NLS-1$

	// WebLogic Server 61 home directory
	public static final String PREF_WLS_61_HOME_DIR = "wls61HomeDir"; //$NON-NLS-1$

	// JDK home directory
	public static final String PREF_JDK_HOME_DIR = "jdkHomeDir"; //$NON-NLS-1$

	// WebLogic Server domain home directory
	public static final String PREF_DOMAIN_HOME_DIR = "domainHomeDir"; //$NON-NLS-1$

	//The shared instance.
	private static CommonPlugin plugin;
	/**
	 * Declared but not read by any code in this class.
	 */
	private final static PluginVersionIdentifier PLUGIN_VERSION = new PluginVersionIdentifier(
		"7.0");

	private AbstractMessageLogger logger_ = null;

	/**
	 * The constructor.
	 */
	public CommonPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// The last constructed instance becomes the shared one that getInstance and the static
		// helpers depend on; before construction they see null.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static CommonPlugin getInstance() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResource(String key) {
		// Any failure, including a missing instance or descriptor, falls back to returning the key
		// unchanged.
		try {
			return ((Plugin) getInstance())
				.getDescriptor()
				.getResourceString(
				key);
		} catch (Exception e) {
			return key;
		}
	}
	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResource(String key, Object[] a) {
		try {
			// If the bundle lookup fails, the key becomes the pattern; a malformed pattern also
			// returns the bare key.
			return MessageFormat.format(getResource(key), a);
		} catch (Exception e) {
			return key;
		}
	}

	public static String getJavaExec() {
		String s = null;
		try {
			// The install URL is resolved to a local URL and its file part decoded, so an escaped
			// space such as "%20" turns into a real space before use as a path.
			URL url = Platform.resolve(BootLoader.getInstallURL());
			File file = new File(URLDecoder.decode(url.getFile()));
			IPath path = new Path(file.getAbsolutePath());
			if (path.toFile().exists()) {
				// Returns the install directory plus jre/bin/javaw, for example
				// "<install>/jre/bin/javaw", without checking that the executable exists; the
				// result is null if the install directory is missing or resolving fails.
				s = path.append("jre").append("bin").append("javaw").toOSString();					
			}
		} catch (Exception e) {
			Log.trace("Error getting java executable", e);
		}
		return s;
	}

	/**
	 * Return the project relative location of where we store WebLogic 6.1 files
	 */
	public static IPath getProjectWls61Dir(IProject project) {
		// Uses the project's file-system location, so the result is an absolute path; it fails
		// when the project has no location.
		return project.getLocation().append(WLS_61_DIR);
	}

	/**
	 * Return the project relative location of where we store WebLogic 7.0 files
	 */
	public static IPath getProjectWls70Dir(IProject project) {
		return project.getLocation().append(WLS_70_DIR);
	}

	/*
	 * @see IPluginHelper#getMsgLoggerConfig(Plugin)
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return (new PluginHelperImpl()).getMsgLoggerConfig(plugin);
	}

	/*
	 * @see IPluginHelper#getMsgLogger()
	 */
	public AbstractMessageLogger getMsgLogger() {
		if (logger_ == null) {
			// The logger is created once and cached; later calls return the same instance.
			AbstractMessageLoggerFactory factory =
				MsgLogger.getFactory();
			new PluginHelperImpl();
			logger_ =
				factory.getLogger(
					PluginHelperImpl.getMsgLoggerName(this),
					this);
		}
		return logger_;
	}

	/*
	 * @see IPluginHelper#setMsgLoggerConfig(Hashtable)
	 */
	public void setMsgLoggerConfig(Hashtable config) {
		getMsgLogger().setMsgLoggerConfig(config);
	}

	public static IPath getWeblogicJar70Path() {
		IPreferenceStore store = getInstance().getPreferenceStore();
		// An unset preference gives an empty string, so the result becomes the relative path
		// server/lib/weblogic.jar; the 6.1 variant below leaves out "server".
		return ((IPath) (new Path(store.getString(PREF_WLS_70_HOME_DIR)))).append("server").append("lib").append("weblogic.jar");
	} 
	
	public static IPath getWeblogicJar61Path() {
		IPreferenceStore store = getInstance().getPreferenceStore();
		return ((IPath) (new Path(store.getString(PREF_WLS_61_HOME_DIR)))).append("lib").append("weblogic.jar");
	} 
	
	/**
	 * Startup the <code>Plugin</code>.
	 * 
	 * @throws CoreException
	 *             in the case the startup fails
	 */
	public void startup() throws CoreException {
		// Log level and trace are set before super.startup, so startup messages are recorded even
		// if base startup fails.
		Log.setLogLevel(0);
		Log.trace("---------- Weblogic.common plugin startup ----------");

		super.startup();

		IPluginDescriptor plugin = getDescriptor();

		Log.trace(
			plugin.getUniqueIdentifier()
				+ " - "
				+ plugin.getVersionIdentifier()
				+ " - "
				+ new Date());
	}
}
