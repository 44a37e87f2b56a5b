package com.ibm.etools.mdl;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of com.ibm.etools.mdl: gives the models' messages (MdlPluginResources.properties)
 * and the absolute path of the runtime resources the plug-in carries.
 */
public class MdlPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mdl"; //$NON-NLS-1$

	private static MdlPlugin plugin;

	private static ResourceBundle resourceBundle;

	public MdlPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static MdlPlugin getDefault() {
		return plugin;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public static ResourceBundle getResourceBundle() {
		if (resourceBundle == null) {
			try {
				resourceBundle = ResourceBundle.getBundle("com.ibm.etools.mdl.MdlPluginResources"); //$NON-NLS-1$
			} catch (MissingResourceException e) {
				return null;
			}
		}
		return resourceBundle;
	}

	/**
	 * The message of the key, or the key itself when the messages do not hold it.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = getResourceBundle();
		try {
			return bundle != null ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * The message of the key with {0}, {1}... replaced by the arguments.
	 */
	public static String getResourceString(String key, Object[] args) {
		return MessageFormat.format(getResourceString(key), args);
	}

	/**
	 * The absolute file-system path of a file or folder the plug-in carries (relative to its root),
	 * or null when the plug-in does not hold it.
	 */
	public String getResourceAbsolutePath(String relativePath) {
		URL url = FileLocator.find(getBundle(), new Path(relativePath), null);
		if (url == null) {
			return null;
		}
		try {
			return new Path(FileLocator.toFileURL(url).getPath()).toOSString();
		} catch (IOException e) {
			return null;
		}
	}
}
