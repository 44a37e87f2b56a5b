// Stand-in for the integration developer's visual editor framework (com.ibm.wbit.visual.editor, the maker's library):
// an image named by a plug-in and a path inside it.
package com.ibm.wbit.visual.editor.graphics;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ImageDescriptorHolder {

	private final AbstractUIPlugin plugin;
	private final String path;

	public ImageDescriptorHolder(AbstractUIPlugin plugin, String path) {
		this.plugin = plugin;
		this.path = path;
	}

}
