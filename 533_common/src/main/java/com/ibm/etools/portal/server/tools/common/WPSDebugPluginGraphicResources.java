/*
 * Builds, on first use from the UI thread, image descriptors for two wizard title images under the
 * plugin bundle's icons folder, keyed by the two public names. getImage returns the image the
 * plugin's own image registry holds for a name. getImageDescriptor returns the descriptor recorded
 * during initialization.
 */
package com.ibm.etools.portal.server.tools.common;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class WPSDebugPluginGraphicResources {
	
	public static final String IMG_PORTAL_SERVER_CONFIG_WIZ = "portalConfigWiz"; //$NON-NLS-1$
	public static final String IMG_PORTAL_SERVER_INST_WIZ = "portalInstWiz"; //$NON-NLS-1$

	private static ImageRegistry imageRegistry;
	/**
	 * Filled only by registerImage; a key whose URL failed to build is absent, so its lookup gives
	 * null.
	 */
	private static Hashtable imageDescriptors = new Hashtable(); // hashtable mapping key->ImageDescriptor

	public static Image getImage(String symbolicName) {
		// Display.getCurrent is non-null only on a thread that owns a display, so calls from other
		// threads skip initialization.
		if (imageRegistry == null && Display.getCurrent() != null) {
			initialize();
		}

		return WPSDebugPlugin.getInstance().getImageRegistry().get(symbolicName);
	}

	public static ImageDescriptor getImageDescriptor(String symbolicName) {
		if (imageRegistry == null && Display.getCurrent() != null) {
			initialize();
		}

		// Hashtable rejects a null key with NullPointerException, which is caught here so
		// getImageDescriptor(null) returns null.
		try {
			return (ImageDescriptor) imageDescriptors.get(symbolicName);
		} catch (Exception ex) {
			//
		}
		return null;
	}

	protected static ImageRegistry initialize() {

		WPSDebugPlugin plugin = WPSDebugPlugin.getInstance();
		imageRegistry = new ImageRegistry();

		URL iconsURL = plugin.getBundle().getEntry("/"); //$NON-NLS-1$

		String prefix = "icons//"; //$NON-NLS-1$

		String largeFormat = "full//"; //$NON-NLS-1$

		registerImage(imageRegistry, IMG_PORTAL_SERVER_CONFIG_WIZ, iconsURL, prefix + largeFormat + "newPortletServerCfg_wiz_title.gif"); //$NON-NLS-1$
		registerImage(imageRegistry, IMG_PORTAL_SERVER_INST_WIZ, iconsURL, prefix + largeFormat + "newPortletServerCfgInst_wiz_title.gif"); //$NON-NLS-1$

		return imageRegistry;
	}

	/**
	* Register an image with the registry and descriptor.
	*/
	private static void registerImage(ImageRegistry registry, String key, URL baseURL, String fileName) {
		ImageDescriptor desc;
		try {
			desc = ImageDescriptor.createFromURL(new URL(baseURL, fileName));
			registry.put(key, desc);
			imageDescriptors.put(key, desc);

		} catch (MalformedURLException e) {
			desc = null;
		}
	}
}
