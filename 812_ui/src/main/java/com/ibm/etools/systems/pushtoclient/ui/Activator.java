package com.ibm.etools.systems.pushtoclient.ui;

import com.ibm.etools.systems.pushtoclient.ui.forms.OverlayImageRegistry;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class Activator extends AbstractUIPlugin {
	public final static String PLUGIN_ID = "com.ibm.etools.systems.pushtoclient.ui"; //$NON-NLS-1$

	/**
	 * Created lazily on first request, so the overlay registry hooks the display of whichever
	 * thread first asks for it.
	 */
	protected OverlayImageRegistry overlayImageRegistry = null;

	//Paths that do not typically change but are here as referencable variables
	public static final String ICON_RELATIVE_PATH_FULL = "icons/full/"; //$NON-NLS-1$
	/**
	 * Each icon path is built from ICON_RELATIVE_PATH_FULL, so moving the icon root only needs
	 * that one constant changed.
	 */
	public static final String ICON_RELATIVE_PATH_OVR16 = ICON_RELATIVE_PATH_FULL
			+ "ovr16/"; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_ELCL16 = ICON_RELATIVE_PATH_FULL
			+ "elcl16/"; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_DLCL16 = ICON_RELATIVE_PATH_FULL
			+ "dlcl16/"; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_CVIEW16 = ICON_RELATIVE_PATH_FULL
			+ "cview16/"; //$NON-NLS-1$
	public static final String ICON_EXT = ".gif"; //$NON-NLS-1$

	/**
	 * A bundle-relative path that also serves as the image registry key in getImageDescriptor.
	 */
	public static final String ICON_CONFLICT = ICON_RELATIVE_PATH_OVR16
			+ "conflict_ovr" + ICON_EXT; //$NON-NLS-1$
	public static final String ICON_DIFFERENT = ICON_RELATIVE_PATH_OVR16
			+ "diff_alert" + ICON_EXT; //$NON-NLS-1$

	// The shared instance.
	private static Activator plugin;

	/**
	 * The constructor.
	 */
	public Activator() {
		super();
		// stuff done within this constructor should be very limited as it is done very early
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start succeeds, so getDefault returns null until activation is
		// complete.
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so callers stop getting an instance that is shutting down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Get ImageDescriptor
	 *
	 * @param fileName path of the image file
	 * @return ImageDescriptor
	 */
	public ImageDescriptor getImageDescriptor(String fileName) {
		// The file name is both the registry key and the bundle entry path, so the same string
		// must be used on every lookup.
		ImageDescriptor imageDescriptor = getImageRegistry().getDescriptor(
				fileName);
		if (imageDescriptor != null)
			return imageDescriptor;
		// On a miss the image is registered once, and later calls are served from the registry.
		registerImage(fileName);
		return getImageRegistry().getDescriptor(fileName);
	}

	/**
	 * Register an image in the image registry
	 *
	 * @param fileName resource path of the image file
	 */
	protected void registerImage(String fileName) {
		URL path = null;
		try {
			path = getBundle().getEntry(fileName);
			getImageRegistry().put(fileName, ImageDescriptor.createFromURL(path));
		} catch (Exception e) {
			// Failures are logged and not rethrown, so the second registry lookup in
			// getImageDescriptor can return null.
			RSEUIPlugin.logError("Exception caught ", e);
		}
	}
	
	public OverlayImageRegistry getOverlayImageRegistry() {
		if (overlayImageRegistry == null) {
			overlayImageRegistry = new OverlayImageRegistry();
		}
		return overlayImageRegistry;
	}

}
