// Stand-in for outside code: the XPath expression builder UI plug-in class (com.ibm.wbit.xpath.ui, the maker's
// XPath framework, which no part holds and no registry serves): its running instance and its shared image registry.
package com.ibm.wbit.xpath.ui.plugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class XPathUIPlugin extends AbstractUIPlugin {

	private static XPathUIPlugin fInstance;

	public XPathUIPlugin() {
		fInstance = this;
	}

	/** The running plug-in, or null when the bundle has not been started. */
	public static XPathUIPlugin getInstance() {
		return fInstance;
	}

	/** Image for an icon path of this bundle (e.g. "icons/obj16/element.gif"), loaded once into the registry; null if absent. */
	public Image getImageFromRegistry(String path) {
		Image image = getImageRegistry().get(path);
		if (image == null) {
			ImageDescriptor descriptor = imageDescriptorFromPlugin(getBundle().getSymbolicName(), path);
			if (descriptor == null)
				return null;
			getImageRegistry().put(path, descriptor);
			image = getImageRegistry().get(path);
		}
		return image;
	}
}
