/*
 * Acts as the plug-in's UI activator: the constructor stores the instance in a static field,
 * through which the static helpers reach the bundle. Icons live under icons/ with a .gif suffix
 * and are served either as descriptors cached in the image registry or as file URLs built from the
 * local install directory.
 */
package com.ibm.etools.webtools.wdotags;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WdoTagsPlugin extends AbstractUIPlugin {
	private static WdoTagsPlugin plugin;
	private static MsgLogger fMsgLogger;
	/**
	 * Constructor
	 * */
	public WdoTagsPlugin() {
		super();
		// getDefault, getPluginID and getInstallURL read this field, so they need the constructor
		// to have run first.
		plugin = this;
	}
	
	/**
	 * Utility to get the singleton plugin instance
	 */
	public static WdoTagsPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Utility to get the workspace
	 */
	public static IWorkspace getWorkspace(){
		return ResourcesPlugin.getWorkspace();
	}
	
	
	public MsgLogger getMsgLogger(){
		// Created on first call and kept in a static field, so it is shared across instances.
		if (fMsgLogger==null){
			fMsgLogger = (MsgLogger)MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this));
		}
		return fMsgLogger;
	}
	
	public final static String getPluginID(){
		return getDefault().getBundle().getSymbolicName();	
	}
	
	public ImageDescriptor getImageDescriptor(String name) {
			ImageDescriptor imageDescriptor = null;
			try {
				URL installURL = getBundle().getEntry("/");
				// For name "clcl16/dtaobj" this resolves "icons/clcl16/dtaobj.gif" against the
				// bundle root; a malformed URL is logged and null is returned.
				URL url = new URL(installURL, IWdoTagConstants.ICON_FOLDER + name + IWdoTagConstants.ICON_SUFFIX);
				imageDescriptor = ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			getMsgLogger().write(e);
			// should not happen
		}
		return imageDescriptor;
	} 	
	public Image getImage(String name){
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get(name);
		// On a miss the descriptor is registered under the same name and the image is fetched
		// again from the registry.
		if (image == null){
			imageRegistry.put(name, getImageDescriptor(name));
			image = imageRegistry.get(name);
		}
		return image;
	}
	
	public static IPath getInstallLocation() {
		IPath path =  new Path(WdoTagsPlugin.getInstallURL().toExternalForm()).removeTrailingSeparator();
		try {
			// Converts the bundle URL to a local file URL and keeps its file part; if that fails,
			// the trace is printed and the unconverted path is returned.
			path = new Path(Platform.asLocalURL(new URL(path.toString())).getFile());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return path;
	}
	
	public static String getResourceURL(String resourcePath) {
		String location = null;
		IPath path = getInstallLocation().append(resourcePath);
		location = IWdoTagConstants.FILE_URL_PREFIX + path.toString();
		return location;
	}
	
	public static String getImageURL(String iconName) {
		String location = null;
		location = getResourceURL(IWdoTagConstants.ICON_FOLDER + iconName + IWdoTagConstants.ICON_SUFFIX);
		return location;
	}
	
	public static URL getInstallURL() {
		return getDefault().getBundle().getEntry("/");
	}
	
	
}
