package com.ibm.etools.jsf.client;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.attrview.ODCAttrPage;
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

/**
 * The Client tools plugin class
 */
public class ODCBFToolsPlugin extends AbstractUIPlugin {

	//The shared instance.
	private static ODCBFToolsPlugin plugin;

	//Message logger.
	private MsgLogger msgLogger;
	
	private static String pluginID = "com.ibm.etools.jsf.client.extended"; //$NON-NLS-1$
	/**
	 * Creates the plugin and registers it as the shared instance.
	 * 
	 * @param pd
	 *            the plug-in descriptor
	 */
	public ODCBFToolsPlugin() {
		super();
		// The shared instance is set on every construction, so getDefault() returns null until the
		// platform has created this plugin.
		plugin = this;
		
		// Fills a static message on ODCAttrPage when the plugin is created, so that field holds
		// its resource string only after construction.
		ODCAttrPage.ERR_MSG_SELECT_AN_ARRAY_NODE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDROPACTIONMEDIATOR_Select_an_array_node._1");		 //$NON-NLS-1$
	}

	/**
	 * Returns the shared instance.
	 */
	public static ODCBFToolsPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public MsgLogger getMsgLogger() {
		if (msgLogger == null) {
			// The logger is created lazily on first use and then reused for the life of this
			// instance.
			msgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(
					PluginHelperImpl.getMsgLoggerName(this), new PluginHelperImpl());
		}
		return msgLogger;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path.
	 * @param imageName
	 *            java.lang.String
	 */
	public ImageDescriptor getImageDescriptor(String imageName) {
		ImageDescriptor result = null;
		try {
			// The file is resolved under "icons/" in the install location with ".gif" appended, so
			// pass the bare name, e.g. "tree" gives "icons/tree.gif".
			result = ImageDescriptor.createFromURL(new URL(
					getBundle().getEntry("/"), "icons/" + imageName//$NON-NLS-1$
							+ ".gif")); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			// A malformed URL is logged and null is returned instead of throwing.
			getMsgLogger().write(5, e);
		}
		return result;
	}

	public Image getImage(String imageName) {
		ImageRegistry reg = getImageRegistry();
		// Registry lookup is keyed by the bare image name; a miss registers the descriptor and
		// reads it back, so later calls reuse the same Image.
		Image result = reg.get(imageName);
		if (result == null) {
			reg.put(imageName, getImageDescriptor(imageName));
			result = reg.get(imageName);
		}
		return result;
	}

	/**
	 * Returns the pluginID.
	 * 
	 * @return String
	 */
	public static String getPluginID() {
		return pluginID;
	}

}
