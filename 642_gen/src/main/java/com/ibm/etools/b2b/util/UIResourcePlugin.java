package com.ibm.etools.b2b.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * A UI plug-in whose strings come from its plugin.properties; a missing key gives the key itself.
 */
public abstract class UIResourcePlugin extends AbstractUIPlugin {

	private ResourceBundle resourceBundle;

	public UIResourcePlugin() {
		super();
	}

	public ResourceBundle getResourceBundle() {
		if (resourceBundle == null && getBundle() != null) {
			resourceBundle = Platform.getResourceBundle(getBundle());
		}
		return resourceBundle;
	}

	public String getString(String key) {
		ResourceBundle bundle = getResourceBundle();
		try {
			return bundle == null ? key : bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The string with {0}, {1} ... replaced by the arguments. */
	public String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}

	/**
	 * The image with the given key (its path in this plug-in's bundle, e.g. "icons/element.gif"),
	 * loaded from the bundle once and then kept in the plug-in's image registry; null if the
	 * bundle has no such file.
	 */
	public Image getImage(String key) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(key);
		if (image == null && registry.getDescriptor(key) == null) {
			ImageDescriptor descriptor = imageDescriptorFromPlugin(getBundle().getSymbolicName(), key);
			if (descriptor != null) {
				registry.put(key, descriptor);
				image = registry.get(key);
			}
		}
		return image;
	}
}
