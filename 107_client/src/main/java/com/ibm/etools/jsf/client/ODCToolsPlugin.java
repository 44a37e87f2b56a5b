/*
 * Eclipse UI plugin class that keeps a static reference to its most recently constructed instance,
 * creates its message logger on first use, and loads GIF icons from the bundle's icons folder into
 * the plugin's image registry. getImage checks the registry first and calls getImageDescriptor
 * only on a miss; that method reports URL errors through getMsgLogger.
 */
package com.ibm.etools.jsf.client;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ODCToolsPlugin extends AbstractUIPlugin {
	private static ODCToolsPlugin plugin;
	private MsgLogger msgLogger;
	private static String pluginID = "com.ibm.etools.jsf.client"; //$NON-NLS-1$


	public ODCToolsPlugin() {
		super();
		// Set only here, so getDefault returns null until the platform has constructed the plugin.
		plugin = this;
	}

	public static ODCToolsPlugin getDefault() {
		return plugin;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	public MsgLogger getMsgLogger() {
		if (msgLogger == null) {
			msgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), new PluginHelperImpl());
		}
		return msgLogger;	
	}
	
	public ImageDescriptor getImageDescriptor(String fileName) {
		ImageDescriptor id = null;
		try {
			URL baseURL = getBundle().getEntry("/");
			// A file name of "save" resolves to icons/save.gif under the bundle root, so callers
			// pass names without folder or extension.
			String imgName = "icons/" + fileName + ".gif"; //$NON-NLS-1$ //$NON-NLS-2$
			id = ImageDescriptor.createFromURL(new URL(baseURL, imgName));
		} catch (MalformedURLException exception) {
			// On a malformed URL the exception is logged at level 5 and null is returned.
			getMsgLogger().write(5, exception);
		}
		return id;
	}	
	
	public Image getImage(String imageKey) {
		ImageRegistry registry = getImageRegistry();
		
		Image myImage = registry.get(imageKey);
		
		if (myImage == null) {
			ImageDescriptor id = getImageDescriptor(imageKey);
			// Stores the descriptor under the same key so later calls for that key are served from
			// the registry.
			registry.put(imageKey, id);
			myImage = registry.get(imageKey);
		}
		return myImage;
	}
	

	public static String getPluginID() {
		return pluginID;
	}	
}
