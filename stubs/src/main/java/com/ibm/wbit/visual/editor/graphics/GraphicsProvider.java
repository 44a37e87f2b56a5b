// Stand-in for the integration developer's visual editor framework (com.ibm.wbit.visual.editor, the maker's library):
// a provider of keyed images and colours, with the parent providers it extends.
package com.ibm.wbit.visual.editor.graphics;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

public class GraphicsProvider {

	private final GraphicsProvider[] parents;
	private final Map<String, ImageDescriptorHolder> images = new HashMap<String, ImageDescriptorHolder>();
	private final Map<String, RGBColorHolder> colors = new HashMap<String, RGBColorHolder>();

	public GraphicsProvider(GraphicsProvider[] parents) {
		this.parents = parents == null ? new GraphicsProvider[0] : parents;
	}

	public void setImage(String key, ImageDescriptorHolder image) {
		images.put(key, image);
	}

	/** Sets the colour of a key for one colour scheme (the index). */
	public void setColor(String key, int scheme, RGBColorHolder color) {
		colors.put(key + '#' + scheme, color);
	}

	/** The image of the key, looked up in the parents when it is not set here; null when none has it. */
	public Image getImage(String key) {
		ImageDescriptorHolder holder = images.get(key);
		if (holder != null)
			return holder.getImage();
		for (GraphicsProvider parent : parents) {
			Image image = parent == null ? null : parent.getImage(key);
			if (image != null)
				return image;
		}
		return null;
	}

}
