package com.ibm.etools.portlet.pagedataview.bp;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** Plug-in class of the business-process task message page data bundle. */
public class WBITasksPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.pagedataview.bp"; //$NON-NLS-1$

	private static WBITasksPlugin plugin;

	public WBITasksPlugin() {
		plugin = this;
	}

	public static WBITasksPlugin getDefault() {
		return plugin;
	}

	/** The image icons/full/&lt;key&gt;.gif of this bundle (e.g. key "elcl16/bus_msg"), kept in the image registry. */
	public Image getImage(String key) {
		ImageRegistry registry = getImageRegistry();
		if (registry.get(key) == null)
			registry.put(key, imageDescriptorFromPlugin(PLUGIN_ID, "icons/full/" + key + ".gif")); //$NON-NLS-1$ //$NON-NLS-2$
		return registry.get(key);
	}
}
