/*
 * Gives each pattern in the tree its name as text and an image: the pattern's own icon, loaded
 * from the bundle named by its container plug-in id, or else the workbench's shared folder image
 * for a category and element image for any other pattern. Icons are loaded once and cached per
 * bundle and path; the provider owns those images and frees them in dispose. Elements that are not
 * patterns get the default text and no image.
 */
package com.ibm.etools.patterns.views;

import com.ibm.etools.patterns.model.base.Pattern;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Labels of the Patterns Explorer: a pattern's name and its icon (from the plug-in contributing
 * it), else the workbench's folder image for a category and element image for a pattern.
 */
public class PatternExplorerViewLabelProvider extends LabelProvider {

	/**
	 * Keyed by plug-in id followed by icon path; a null value records an icon that could not be
	 * found or loaded, so the lookup is not tried again.
	 */
	private final Map<String, Image> iconImages = new HashMap<String, Image>();

	public String getText(Object element) {
		if (element instanceof Pattern) {
			return ((Pattern) element).getName();
		}
		return super.getText(element);
	}

	public Image getImage(Object element) {
		if (!(element instanceof Pattern)) {
			return null;
		}
		Pattern pattern = (Pattern) element;
		Image icon = getIcon(pattern);
		if (icon != null) {
			return icon;
		}
		ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
		return images.getImage(pattern.isCategory() ? ISharedImages.IMG_OBJ_FOLDER : ISharedImages.IMG_OBJ_ELEMENT);
	}

	private Image getIcon(Pattern pattern) {
		if (pattern.getIcon() == null || pattern.getContainerPluginId() == null) {
			return null;
		}
		// The two strings are joined with no separator, e.g. "my.plugin" and "icons/p.gif" give
		// "my.pluginicons/p.gif".
		String key = pattern.getContainerPluginId() + pattern.getIcon();
		if (!iconImages.containsKey(key)) {
			Image image = null;
			Bundle bundle = Platform.getBundle(pattern.getContainerPluginId());
			URL url = bundle == null ? null : FileLocator.find(bundle, new Path(pattern.getIcon()), null);
			if (url != null) {
				// With false, JFace returns null instead of a placeholder image when loading
				// fails, so the null is cached and getImage falls back to a shared image.
				image = ImageDescriptor.createFromURL(url).createImage(false);
			}
			iconImages.put(key, image);
		}
		return iconImages.get(key);
	}

	public void dispose() {
		// Only images this provider created are in the map; shared workbench images are never put
		// here, so they are never disposed.
		for (Image image : iconImages.values()) {
			if (image != null) {
				image.dispose();
			}
		}
		iconImages.clear();
		super.dispose();
	}
}
