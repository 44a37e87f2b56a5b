/*
 * Provides the plugin's shared instance and static helpers for its install location, cached
 * images, resource-bundle strings and a message logger. Each static helper goes through
 * getPlugin(), which makes an instance if none has been recorded yet. The constructor records
 * itself as that instance and sets up the logger, which is kept in shared static state.
 */
package com.ibm.etools.webservice.dadx;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * DadxPlugin is the main plugin class.
 */
public class DadxPlugin extends AbstractUIPlugin implements IPluginHelper {



	//  The shared instance.
	private static DadxPlugin instance;
	/**
	 * Static, so every instance shares one logger; getMsgLogger creates it on first use.
	 */
	private static MsgLogger myMsgLogger;

	/**
	 * The constructor.
	 */
	public DadxPlugin() {
		super();
		instance = this;
		myMsgLogger = getMsgLogger();
	}

	/**
	 * Returns the shared instance.
	 */
	public static DadxPlugin getPlugin() {
		if (instance == null) {
			// If nothing has been recorded yet, an instance is built here directly.
			instance = new DadxPlugin();
		}
		return instance;
	}

	public static URL getInstallURL() {
		return getPlugin().getBundle().getEntry("/");
	}
	/**
	 * @param iconName
	 * @return Returns the image for key: iconName
	 */
	public static Image getGUIImage(String iconName) {
		ImageRegistry imageRegistry = getPlugin().getImageRegistry();
		// The descriptor is registered only on the first request, so later calls get the image the
		// registry already holds.
		if (imageRegistry.get(iconName) == null) {
			imageRegistry.put(
				iconName,
				ImageDescriptor.createFromFile(getPlugin().getClass(), iconName));
		}
		return imageRegistry.get(iconName);
	}
	/**
	 * @param key
	 * @return Returns the string value for key:key
	 */
	public static String getGUIString(String key) {
		return getPlugin().getString(key);
	}

	public String getString(String key) {
		// Uses ResourceBundle.getString, so a key that is not there throws
		// MissingResourceException.
		return Platform.getResourceBundle(getPlugin().getBundle()).getString(key);
	}
	public void setMsgLoggerConfig(Hashtable msgLoggerConfig) {
		getMsgLogger().setMsgLoggerConfig(msgLoggerConfig);
	}
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}

	public MsgLogger getMsgLogger() {
		// The logger is made once and then reused for every later call.
		if (myMsgLogger == null) {
			myMsgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
		}
		return myMsgLogger;
	}



}
