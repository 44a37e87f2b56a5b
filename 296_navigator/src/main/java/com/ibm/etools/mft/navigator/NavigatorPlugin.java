package com.ibm.etools.mft.navigator;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class
 */
public class NavigatorPlugin extends AbstractUIPlugin {
	public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";
	private static NavigatorPlugin instance;

	// Plugin ID
	public static final String PLUGIN_ID = "com.ibm.etools.mft.navigator";

	// Default Logger
	protected AbstractMessageLogger logger;

	/**
	 * 
	 * getInstance
	 * 
	 * @return the shared plugin instance
	 */
	public static final NavigatorPlugin getInstance() {
		return instance;
	}

	/** The plug-in's logger (java.util.logging, named by the plug-in id). */
	public static java.util.logging.Logger getLogger() {
		return java.util.logging.Logger.getLogger(PLUGIN_ID);
	}

	/**
	 * @param descriptor
	 */
	public NavigatorPlugin() {
		super();
		// The shared instance is set by the constructor, so getInstance() returns null until the
		// platform has created the plugin.
		instance = this;
	}

	/**
	 * 
	 * getImageDescriptor
	 * 
	 * Get the image descriptor for an image under the plugin's icons folder.
	 * 
	 * @param imageName
	 * 
	 */
	public ImageDescriptor getImageDescriptor(String imageName) {
		// Get the image url
		try {
			// Image names resolve relative to the icons folder at the bundle root, for example
			// "full/obj16/namespace.gif" becomes icons/full/obj16/namespace.gif.
			URL installURL = new URL(getBundle().getEntry("/"), "icons/");
			return ImageDescriptor.createFromURL(new URL(installURL, imageName));
		} catch (MalformedURLException e) {
			String msg = "NavigatorPlugin : Unable to load icon " + imageName + ".";
			log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, msg, e));
		}
		// Callers receive null after a malformed URL and must check before use.
		return null;
	}

	/**
	 * 
	 * getMsgLogger
	 * 
	 * @return Plugin message logger
	 */
	public AbstractMessageLogger getMsgLogger() {
		// Resolved lazily and cached; the util plugin's logger is shared, not a separate logger
		// for this plugin.
		if (logger == null)
			logger = UtilityPlugin.getInstance().getMsgLogger();

		return logger;
	}

	/**
	 * 
	 * getMsgLoggerConfig This plugin is declaring a Depends on com.ibm.etools.mft.util plugin. This method delegates to
	 * com.ibm.etools.mft.util.UtilityPlugin.getMsgLoggerConfig If plugin related with com.ibm.etools.mft.util, use
	 * pass itself, else pass another plugin that is related with com.ibm.etools.mft.util
	 * 
	 * @param plugin
	 *            The plugin
	 * @return A hashtable of the config parameters you've set for that plugin
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return UtilityPlugin.getInstance().getMsgLoggerConfig(plugin);
	}

	/**
	 * Logs the status to this plug-in's log.
	 */
	public void log(IStatus status) {
		getLog().log(status);
	}

	/**
	 * The shell of the active workbench window, as parent of the dialogs the navigator opens.
	 */
	public Shell getShell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

}
