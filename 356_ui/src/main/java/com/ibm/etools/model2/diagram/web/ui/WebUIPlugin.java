package com.ibm.etools.model2.diagram.web.ui;

import com.ibm.etools.model2.base.Logger;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the web diagram UI: its preference store is shared by the diagram preference pages.
 */
public class WebUIPlugin extends AbstractUIPlugin {

	private static WebUIPlugin plugin;

	public WebUIPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static WebUIPlugin getDefault() {
		return plugin;
	}

	/** An image of this plug-in by its bundle path (e.g. icons/obj16/x.gif). */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin("com.ibm.etools.model2.diagram.web.ui", path); //$NON-NLS-1$
	}

	/** An image of this plug-in by its bundle path, made once and kept in the plug-in's image registry. */
	public static Image getImage(String path) {
		ImageRegistry registry = getDefault().getImageRegistry();
		Image image = registry.get(path);
		if (image == null) {
			registry.put(path, getImageDescriptor(path));
			image = registry.get(path);
		}
		return image;
	}

	/** The plug-in's log (errors to its log, traces under its debug option). */
	public static Logger getLogger() {
		return new Logger(plugin);
	}
}
