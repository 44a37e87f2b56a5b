/*
 * Supplies tree labels and icons for the icon dialog, loading each icon from its contributing
 * bundle once and caching the image by bundle and path until dispose frees them all.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/** Labels of the icon dialog's tree: the label, and the small or large icon read from the contributing bundle. */
public class SelectIconPaletteLabelProvider extends LabelProvider {
	/**
	 * Picks small or large icons for items only; categories always show their small icon.
	 */
	private final boolean small;
	private final Map<String, Image> images = new HashMap<String, Image>();

	public SelectIconPaletteLabelProvider(boolean small) {
		this.small = small;
	}

	public String getText(Object element) {
		if (element instanceof SelectIconPaletteCategory)
			return ((SelectIconPaletteCategory) element).getLabel();
		if (element instanceof SelectIconPaletteItem)
			return ((SelectIconPaletteItem) element).getLabel();
		return super.getText(element);
	}

	public Image getImage(Object element) {
		if (element instanceof SelectIconPaletteCategory) {
			SelectIconPaletteCategory c = (SelectIconPaletteCategory) element;
			return image(c.getBundle(), c.getSmallIcon());
		}
		if (element instanceof SelectIconPaletteItem) {
			SelectIconPaletteItem i = (SelectIconPaletteItem) element;
			return image(i.getBundle(), small ? i.getSmallIcon() : i.getLargeIcon());
		}
		return null;
	}

	private Image image(String bundleId, String path) {
		if (bundleId == null || path == null)
			return null;
		// The key joins bundle id and path, so "b" with "icons/a.gif" becomes "b/icons/a.gif".
		String key = bundleId + '/' + path;
		// containsKey rather than a null check also caches failed lookups as null, so a missing
		// bundle or file is not searched again.
		if (!images.containsKey(key)) {
			Bundle bundle = Platform.getBundle(bundleId);
			URL url = bundle == null ? null : FileLocator.find(bundle, new Path(path), null);
			// createImage(false) returns null instead of a default image when loading fails.
			images.put(key, url == null ? null : ImageDescriptor.createFromURL(url).createImage(false));
		}
		return images.get(key);
	}

	public void dispose() {
		// Images made here belong to this provider; null entries from failed lookups are skipped.
		for (Image image : images.values())
			if (image != null)
				image.dispose();
		images.clear();
		super.dispose();
	}
}
