package com.ibm.etools.mft.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Abstract class for Plugins which have UI.
 */

public abstract class MFTAbstractUIPlugin extends AbstractUIPlugin {

public static final String copyright =
  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
  "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users " +
  "Restricted Rights - Use,duplication or disclosure restricted by GSA " +
  "ADP Schedule Contract with Example Corp.";

/**
 * Return the class loader for the specified pluginID
 *
 * @param pluginId The Plugin's identifier
 *
 * @return ClassLoader for the given plugin, <br>null if pluginId is null or plugin not available
 */
public static final ClassLoader getClassLoader(String pluginId) {
  // A null id returns null before the platform is asked for anything.
  if (pluginId == null) return null;
  URLClassLoader loader = null;
  URL[] urls = new URL[1];
  Plugin plugin = Platform.getPlugin(pluginId);
  if (plugin != null) {
    IPluginDescriptor pDesc = plugin.getDescriptor();
    if (pDesc != null) {
      urls[0] = pDesc.getInstallURL();
      ClassLoader parentLoader = pDesc.getPluginClassLoader();
      // Each call builds a new loader over the plugin's install URL, with the plugin's own class
      // loader as parent, so the parent is asked first.
      loader = new URLClassLoader(urls, parentLoader);
    }
  }
  // This is null when the plugin or its descriptor is not found.
  return loader;
}


/**
 * Return the Plugin for the specified pluginID
 *
 * @param id The Plugin's identifier
 *
 * @return Plugin, null if id is null
 */
public static final Plugin getInstance(String id) {
  if (id == null) return null;
  return Platform.getPlugin(id);
}





/**
 * Constructor for Plugin.
 */
public MFTAbstractUIPlugin(IPluginDescriptor desc) {
  super(desc);
}

/**
 * Get the image with the specified key
 * 
 * @param key
 * @return the image
 */
public Image getImage(String key) {
	ImageDescriptor descriptor = getImageDescriptor(key);
	// Images come from the shared registry, keyed by descriptor, instead of being created here.
	return MFTImageRegistry.getInstance().get(descriptor);
}

/**
 * Get the image descriptor for the given key
 * 
 * @param key
 * @return the image descriptor or the missing image descriptor
 */
public ImageDescriptor getImageDescriptor(String key) {
	try {
		// The trailing slash makes keys resolve inside "icons". For example, the key "obj16/a.gif"
		// becomes install/icons/obj16/a.gif. Without the slash, "icons" would be replaced.
		URL url = new URL(getDescriptor().getInstallURL(),"icons/");
		ImageDescriptor imageDescriptor = 
			ImageDescriptor.createFromURL (new URL(url,key));
		return imageDescriptor;
	} catch (MalformedURLException e) {
		// A malformed URL yields the shared missing-image descriptor, so callers never get null
		// from here.
		return ImageDescriptor.getMissingImageDescriptor();
	}
}

/**
 * Get the plugin resource bundle.
 *
 * @return the plugin bundle
 */
public final ResourceBundle getResourceBundle() {
  return getDescriptor().getResourceBundle();
}

/**
 * Return a shell acquired from the active window of the workbench.
 *
 * @return Shell the shell for the plugin
 */
public final Shell getShell() {
  // Returns null when there is no workbench or no active window, for example when called off the
  // UI thread.
  IWorkbench wb = getWorkbench();
  if (wb == null) return null;
  IWorkbenchWindow ww = wb.getActiveWorkbenchWindow();
  if (ww == null) return null;
  return ww.getShell();
}




}
