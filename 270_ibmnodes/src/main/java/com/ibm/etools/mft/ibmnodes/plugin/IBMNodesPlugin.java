package com.ibm.etools.mft.ibmnodes.plugin;

import java.util.logging.Logger;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The plug-in class of the built-in nodes' tooling: shared instance, icons and logger. */
public class IBMNodesPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.ibmnodes"; //$NON-NLS-1$

	private static IBMNodesPlugin instance;

	public IBMNodesPlugin() {
		instance = this;
	}

	public static IBMNodesPlugin getInstance() {
		return instance;
	}

	/** The plug-in's logger (java.util.logging, named by the plug-in id). */
	public static Logger getLogger() {
		return Logger.getLogger(PLUGIN_ID);
	}

	/** Descriptor of an image file given by its path in the plug-in (e.g. "icons/full/obj16/x.gif"). */
	public ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/** Image of an icon given by its path under the plug-in's icons folder (e.g. "full/obj16/x.gif"), kept in the registry. */
	public Image getImage(String iconPath) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(iconPath);
		if (image == null) {
			ImageDescriptor descriptor = getImageDescriptor("icons/" + iconPath); //$NON-NLS-1$
			registry.put(iconPath, descriptor != null ? descriptor : ImageDescriptor.getMissingImageDescriptor());
			image = registry.get(iconPath);
		}
		return image;
	}

	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}
}
