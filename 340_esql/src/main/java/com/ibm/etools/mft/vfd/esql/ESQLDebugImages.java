/*
 * Loads the debugger's icons once, when the class is first used, and hands them out as JFace image
 * descriptors and SWT images. The static initializer first fixes a base URL inside the plugin
 * bundle. It then calls createManaged for each icon, which registers a descriptor in the shared
 * ImageRegistry under an IMG_ key and caches an Image in fImages keyed by that descriptor. Callers
 * fetch images by key through the registry, or by descriptor through the cache.
 */
package com.ibm.etools.mft.vfd.esql;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class ESQLDebugImages {
    public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Created on first use by getImageRegistry. The static initializer already reaches it through
	 * createManaged, so it is non-null by the time any caller runs.
	 */
	private static ImageRegistry fImageRegistry;
	/**
	 * Maps an ImageDescriptor to the Image made from it, so that repeated getImage(descriptor)
	 * calls return one shared Image and do not create a new one each time.
	 */
	private static Hashtable fImages = new Hashtable(10);

	/**
	 * Stays null if the base URL could not be built. makeIconFileURL then throws, and every icon
	 * falls back to the missing-image descriptor.
	 */
	private static URL ICON_BASE_URL = null;

	/**
	 * Subfolder prefixes under the icon base. One is joined with a file name to form the relative
	 * path given to makeIconFileURL.
	 */
	private static final String LOCALTOOL = "clcl16/";
	private static final String DLCL = "dlcl16/";
	private static final String ELCL = "elcl16/";
	private static final String OBJECT = "obj16/";
	private static final String OVERLAP = "ovr16/";

	//Images
	public final static String IMG_OBJS_BREAKPOINT_ENABLED = "IMG_OBJS_BREAKPOINT_ENABLED";
	public final static String IMG_OBJS_BREAKPOINT_DISABLED = "IMG_OBJS_BREAKPOINT_DISABLED";
	public final static String IMG_OBJS_BREAKPOINT_ACTIVE = "IMG_OBJS_BREAKPOINT_ACTIVE";

	/**
	 * Registry keys for the overlay icons, which are drawn on top of the breakpoint icons.
	 */
	public final static String IMG_OVR_BREAKPOINT_INSTALLED = "IMG_OVERLAP_BREAKPOINT_INSTALLED";
	public final static String IMG_OVR_BREAKPOINT_DISABLED_INSTALLED =
		"IMG_OVERLAP_BREAKPOINT_INSTALLED_DISABLED";

	public final static String IMG_OBJS_SCALAR = "IMG_OBJECT_SCALAR";
	public final static String IMG_OBJS_SCALAR_REFERENCE = "IMG_OBJECT_SCALAR_REFERENCE";
	public final static String IMG_OBJS_TREE_REFERENCE = "IMG_OBJECT_TREE_REFERENCE";
	public final static String IMG_OBJS_CONSTANT = "IMG_OBJECT_CONSTANT";
	public final static String IMG_OBJS_DEFAULT_VARIABLE = "IMG_OBJECT_DEFAULT_VARIABLE";
	public final static String IMG_OBJS_SCHEMA_VARIABLE = "IMG_OBJECT_SCHEMA_VARIABLE";
	public final static String IMG_OBJS_MODULE_VARIABLE = "IMG_OBJECT_MODULE_VARIABLE";

	//Descriptors
	public final static ImageDescriptor DESC_OBJS_BREAKPOINT_ENABLED;
	public final static ImageDescriptor DESC_OBJS_BREAKPOINT_DISABLED;
	public final static ImageDescriptor DESC_OBJS_BREAKPOINT_INSTALLED;
	public final static ImageDescriptor DESC_OBJS_BREAKPOINT_INSTALLED_DISABLED;

	public final static ImageDescriptor DESC_OBJS_SCALAR;
	public final static ImageDescriptor DESC_OBJS_SCALAR_REFERENCE;
	public final static ImageDescriptor DESC_OBJS_TREE_REFERENCE;
	public final static ImageDescriptor DESC_OBJS_CONSTANT;
	public final static ImageDescriptor DESC_OBJS_DEFAULT_VARIABLE;
	public final static ImageDescriptor DESC_OBJS_SCHEMA_VARIABLE;
	public final static ImageDescriptor DESC_OBJS_MODULE_VARIABLE;

	static {
		// Without a current Display, or on a display of depth 4 or less, the basic set is used.
		// With depth 8, for example, the path becomes icons/full/.
		String iconPath = "icons/basic/";

		Display display = Display.getCurrent();
		if (display != null) {
			int depth = display.getDepth();
			if (depth > 4) {
				iconPath = "icons/full/";
			}
		}
		try {
			// Resolves relative to the bundle root, so that OBJECT + "ebrkpnt_obj.gif" later gives
			// <root>/icons/full/obj16/ebrkpnt_obj.gif.
			ICON_BASE_URL =
				new URL(
					((Plugin) ESQLDebugPlugin.getDefault()).getBundle().getEntry("/"),
					iconPath);
		} catch (MalformedURLException e) {
			ESQLUtils.logError(
				IStatus.OK,
				"MalformedURLException happens when creating icon URL",
				e);
		}

		DESC_OBJS_BREAKPOINT_ENABLED =
			createManaged(IMG_OBJS_BREAKPOINT_ENABLED, OBJECT + "ebrkpnt_obj.gif");
		DESC_OBJS_BREAKPOINT_DISABLED =
			createManaged(IMG_OBJS_BREAKPOINT_DISABLED, OBJECT + "dbrkpnt_obj.gif");
		DESC_OBJS_BREAKPOINT_INSTALLED =
			createManaged(IMG_OVR_BREAKPOINT_INSTALLED, OVERLAP + "installed_ovr.gif");
		DESC_OBJS_BREAKPOINT_INSTALLED_DISABLED =
			createManaged(
				IMG_OVR_BREAKPOINT_DISABLED_INSTALLED,
				OVERLAP + "installed_ovr_disabled.gif");

		DESC_OBJS_SCALAR = createManaged(IMG_OBJS_SCALAR, OBJECT + "scalarvar_obj.gif");
		DESC_OBJS_SCALAR_REFERENCE =
			createManaged(IMG_OBJS_SCALAR_REFERENCE, OBJECT + "referencevar_obj.gif");
		DESC_OBJS_TREE_REFERENCE =
			createManaged(IMG_OBJS_TREE_REFERENCE, OBJECT + "treereferencevar_obj.gif");
		DESC_OBJS_CONSTANT =
			createManaged(IMG_OBJS_CONSTANT, OBJECT + "scalarconstantvar_obj.gif");
		DESC_OBJS_DEFAULT_VARIABLE =
			createManaged(IMG_OBJS_DEFAULT_VARIABLE, OBJECT + "genericvariable_obj.gif");
		DESC_OBJS_SCHEMA_VARIABLE =
			createManaged(IMG_OBJS_SCHEMA_VARIABLE, OBJECT + "schema_variable_obj.gif");
		DESC_OBJS_MODULE_VARIABLE =
			createManaged(IMG_OBJS_MODULE_VARIABLE, OBJECT + "esql_module_obj.gif");

	}

	/**
	 * On a URL failure the missing-image descriptor is returned and nothing is registered under
	 * name. getImage(name) then finds no entry for that key.
	 */
	private static ImageDescriptor createManaged(String name, String path) {
		try {
			ImageDescriptor result = ImageDescriptor.createFromURL(makeIconFileURL(path));
			getImageRegistry().put(name, result);
			// Creates the Image eagerly and caches it, so the descriptor path of getImage finds it
			// already built.
			fImages.put(result, result.createImage());
			return result;
		} catch (MalformedURLException e) {
			ESQLUtils.logError(
				IStatus.OK,
				"MalformedURLException happens when create the image desctiptor",
				e);
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	private static URL makeIconFileURL(String name) throws MalformedURLException {
		if (ICON_BASE_URL == null)
			throw new MalformedURLException();

		return new URL(ICON_BASE_URL, name);
	}
	/**
	 * A null descriptor is replaced by the missing-image descriptor. An image that fails to be
	 * created (null) is not cached, so a later call tries to create it again.
	 */
	public static Image getImage(ImageDescriptor descriptor) {
		if (descriptor == null)
			descriptor = ImageDescriptor.getMissingImageDescriptor();

		Image result = (Image) fImages.get(descriptor);
		if (result != null)
			return result;

		result = descriptor.createImage();
		if (result != null)
			fImages.put(descriptor, result);
		return result;
	}

	/** Returns the image registered under the given key (one of the IMG_ names). */
	public static Image getImage(String key) {
		// Returns null for a key that was never registered, for example when createManaged failed
		// for it.
		return getImageRegistry().get(key);
	}

	public static ImageRegistry getImageRegistry() {
		if (fImageRegistry == null)
			fImageRegistry = initializeImageRegistry();
		return fImageRegistry;
	}

	/**
	 * Each call replaces the registry, so every key registered before the call is no longer found
	 * through getImageRegistry.
	 */
	public static ImageRegistry initializeImageRegistry() {
		fImageRegistry = new ImageRegistry();
		return fImageRegistry;
	}
}
