package com.ibm.etools.rft;

import com.ibm.etools.rft.api.IElement;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Collection of graphics resources for the RFT plugin
 */
public class RFTPluginGraphicResources {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	// Declare Images
	public static final String IMG_RFT = "rft";
	public static final String IMG_WIZ_RFT_INSTANCE = "rftWiz";
	public static final String IMG_WIZ_COPY_RFT_INSTANCE = "copyRftWiz";
	public static final String IMG_WIZ_FTP_RFT_INSTANCE = "ftpRftWiz";
	public static final String IMG_COPY_RFT = "copyRft";
	public static final String IMG_FTP_RFT = "ftpRft";
	public static final String IMG_EDIT_UNDO = "undo";
	public static final String IMG_EDIT_REDO = "redo";
	public static final String IMG_RFT_EDITOR = "rftEditor";
	public static final String IMG_FORM_BANNER = "form_banner";

	// List of image descriptors
	private static Hashtable imageDescriptors = new Hashtable();
	// List of all images
	private static ImageRegistry imageRegistry;
	// Cache of element -> image
	private static Hashtable elementImages = new Hashtable();

/**
 * Get the image for a given element, creating and caching it on first use.
 */
public static Image getElementImage(IElement element) {
	// Elements are cached by identity of the key, so each element's image is created once and
	// never disposed here; any exception, including a null element or descriptor, yields null.
	try {
		Image image = (Image)elementImages.get(element);
		if (image != null)
			return image;
		ImageDescriptor desc = element.getImageDescriptor();
		image = desc.createImage();
		elementImages.put(element, image);
		return image;
	} catch (Exception e) {
		return null;
	}
}

/**
 * Get the image registered under a given key.
 */
public static Image getImage(String key) {
	// Initialization is only attempted on a UI thread; off that thread the registry stays null and
	// lookups go straight to the plugin's registry.
	if (imageRegistry == null && Display.getCurrent() != null)
		initialize();
	// Reads through the plugin's registry rather than the static field, so it also works once the
	// plugin has built its own registry.
	return RemoteFileTransferPlugin.getInstance().getImageRegistry().get(key);
}

/**
 * Get the image descriptor registered under a given key.
 */
public static ImageDescriptor getImageDescriptor(String key) {
	// Descriptors are filled only by initialize, so before the first call on a UI thread every key
	// returns null.
	if (imageRegistry == null && Display.getCurrent() != null)
		initialize();
	try {
		return (ImageDescriptor) imageDescriptors.get(key);
	} catch (Exception e) {
		// ignore
	}
	return null;
}

/**
 * Initialize the resources for the plugin.
 */
protected static ImageRegistry initialize() {
	// Every call builds a new registry and re-puts all descriptors, replacing earlier entries
	// under the same keys.
	RemoteFileTransferPlugin plugin = RemoteFileTransferPlugin.getInstance();
	
	// initialize the image registry
	imageRegistry = new ImageRegistry();
	
	// initialize the URL that will be used to determine where to find the icons
	URL urlRoot = plugin.getBundle().getEntry("/");

	// register the root portion of the icon file names
	String iconsPath = "icons//full//";

	// register the file names of all the file type images
	registerImage(imageRegistry, IMG_RFT, urlRoot, iconsPath + "obj16//rft_obj.gif");

	// register the file names of the wizard banners
	registerImage(imageRegistry, IMG_WIZ_RFT_INSTANCE, urlRoot, iconsPath + "wizban//rft_wiz.gif");
	registerImage(imageRegistry, IMG_WIZ_COPY_RFT_INSTANCE, urlRoot, iconsPath + "wizban//copyRft_wiz.gif");
	registerImage(imageRegistry, IMG_WIZ_FTP_RFT_INSTANCE, urlRoot, iconsPath + "wizban//ftpRft_wiz.gif");

	// register the file names of the copy and FTP icons
	registerImage(imageRegistry, IMG_COPY_RFT, urlRoot, iconsPath + "obj16//copyRft_obj.gif");
	registerImage(imageRegistry, IMG_FTP_RFT, urlRoot, iconsPath + "obj16//ftpRft_obj.gif");

	// register the file names for the undo and redo icons
	registerImage(imageRegistry, IMG_EDIT_UNDO, urlRoot, iconsPath + "ctool16//undo_edit.gif");
	registerImage(imageRegistry, IMG_EDIT_REDO, urlRoot, iconsPath + "ctool16//redo_edit.gif");

	// register the file names for the editor icons
	registerImage(imageRegistry, IMG_RFT_EDITOR, urlRoot, iconsPath + "obj16//rftEditor.gif");
	registerImage(imageRegistry, IMG_FORM_BANNER, urlRoot, iconsPath + "obj16//form_banner.gif");

	return imageRegistry;
}

/**
 * Register an image.
 */
private static void registerImage(ImageRegistry reg, String symbolicName, URL urlRoot, String filename) {
	// A malformed URL silently skips that one image; later lookups of its key then return null.
	try {
		// create the image descriptor
		ImageDescriptor id = ImageDescriptor.createFromURL(new URL(urlRoot, filename));
		// add the image descriptor to the image registry
		reg.put(symbolicName, id);
		// add the image descriptor to the descriptor registry
		imageDescriptors.put(symbolicName, id);
	} catch (MalformedURLException e) {
		// ignore
	}
}
}
