// Stand-in for the integration developer's visual editor framework (com.ibm.wbit.visual.editor, the maker's library):
// an image named by a plug-in and a path inside it.
package com.ibm.wbit.visual.editor.graphics;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ImageDescriptorHolder {

	private final AbstractUIPlugin plugin;
	private final String path;

	public ImageDescriptorHolder(AbstractUIPlugin plugin, String path) {
		this.plugin = plugin;
		this.path = path;
	}

	/** The image, made once from the plug-in's file and kept in (and disposed with) the plug-in's image registry. */
	public Image getImage() {
		ImageRegistry registry = plugin.getImageRegistry();
		if (registry.getDescriptor(path) == null)
			registry.put(path, AbstractUIPlugin.imageDescriptorFromPlugin(plugin.getBundle().getSymbolicName(), path));
		return registry.get(path);
	}

}
