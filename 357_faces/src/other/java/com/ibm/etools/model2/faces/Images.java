package com.ibm.etools.model2.faces;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Image access for this plugin.
 * <p>
 * Images are loaded from the plugin's icons folder and cached in the
 * plugin's image registry. Workbench images of adaptable objects are
 * cached there as well.
 * <p>
 */
public class Images {
  final static public String copyright = "Licensed Materials -- Property of Acme Widgets\n" + //$NON-NLS-1$
			"(c) Copyright Acme Widgets, 2000,2002\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$

	// Key used when no image could be found for the specified image key.
	private static final String IMAGE_NOT_FOUND_16 = "notfound16"; //$NON-NLS-1$
	private static final String IMAGE_NOT_FOUND_32 = "notfound32"; //$NON-NLS-1$

	/**
	 * Captured at class load, so Images must not be touched before the plugin instance exists.
	 */
	private static ImageRegistry imageRegistry = FacesPlugin.getPlugin().getImageRegistry();
	private static URL installURL = FacesPlugin.getPlugin().getBundle().getEntry("/"); //$NON-NLS-1$


	private Images() {
	}  // ensure can't instantiate

	//JSF images
	public static Image getFacesAction16Realized() {
		  return getFacesAction16();
	}
	public static Image getFacesAction16Unrealized() {
		return  getImage("JSF_gear16_unreal"); //$NON-NLS-1$
	}
	public static Image getFacesAction16() {
			return  getImage("JSF_gear16_real"); //$NON-NLS-1$
	}
	public static Image getFacesAction32Realized() {
	  return getFacesAction32();
	}
	public static Image getFacesAction32Unrealized() {
		return getImage("JSF_gear32_unreal"); //$NON-NLS-1$
	}
	public static Image getFacesAction32() {
		  return getImage("JSF_gear32_real"); //$NON-NLS-1$
	}
	public static Image getInterface16() {
			return getImage("interface16");
	}

	/**
	 * Given an IAdaptable, get the workbench image for it.
	 */
	public static Image getWorkbenchImage(IAdaptable obj) {
		return getImage(obj);
	}

	/**
	 * Primitive method to get an image given the key.
	 */
	private static Image getImage(String key) {
		Image image = imageRegistry.get(key);

		if (image == null) {
			// The key is tried as icons/<key>.gif; if no descriptor can be made, a size-matched
			// not-found icon is registered under this key instead.
			imageRegistry.put(key, getImageDescriptor(key));
			image = imageRegistry.get(key);
		}
		return image;
	}

	// Given an IAdaptable, access the workbench's label images for that object
	private static Image getImage(IAdaptable obj) {
		if (obj == null)
			return null;
		// With no workbench adapter or no descriptor, the result is null and not a placeholder.
		IWorkbenchAdapter wba = (IWorkbenchAdapter) obj.getAdapter(iWorkbenchAdapterClass == null ? (iWorkbenchAdapterClass = loadClass("org.eclipse.ui.model.IWorkbenchAdapter")) : iWorkbenchAdapterClass);
		if (wba == null)
			return null;
		ImageDescriptor id = wba.getImageDescriptor(obj);
		if (id == null)
			return null;
		// The descriptor's toString() is the cache key, so descriptors that print alike share one
		// registry entry.
		String key = id.toString();
		Image image = imageRegistry.get(key);
		if (image == null) {
			imageRegistry.put(key, id);
			image = imageRegistry.get(key);
		}
		return image;
	}

	// Returns an appropriate default image key, given the name of the image we
	// tried to fetch.
	private static String getNotFoundKeyFor(String name) {
		// We'll try to get an image name that matches the size of the requested
		// image, if possible, otherwise we'll go with 16x16.

		// Extract digits from the stream.  Assume the first set of digits is
		// the image size.

		int i = 0, len = name.length();

		// Skip over non-digits.
		for (; i < len; i++)
			// This should work for digits found in any script.
			if (Character.isDigit(name.charAt(i)))
				break;

		// Shouldn't really happen here.
		if (i == len)
			return IMAGE_NOT_FOUND_16;

		// The first run of digits is taken as the size. For example, "JSF_gear32_unreal" gives
		// "32", which selects notfound32, and any value other than 16 or 32 falls back to 16.
		int v1 = i++; // Skip first digit.
		for (; i < len; i++)
			// Skip further digits, if any
			if (!Character.isDigit(name.charAt(i)))
				break;

		// Get substring
		String ver = name.substring(v1, i);
		int digits = 0;

		try {
			// A digit run too long for an int is ignored and leaves 0, which also falls back to
			// 16.
			digits = Integer.parseInt(ver);
		} catch (NumberFormatException nfe) {
		}

		switch (digits) {
			case 16 :
				return IMAGE_NOT_FOUND_16;
			case 32 :
				return IMAGE_NOT_FOUND_32;
		}

		return IMAGE_NOT_FOUND_16;
	} // getNotFoundKeyFor

	public static ImageDescriptor getImageDescriptor(String name) {

		ImageDescriptor des = primGetImageDescriptor(name);

		if (des == null)
			des = primGetImageDescriptor(getNotFoundKeyFor(name));

		return des;
	}

	private static ImageDescriptor primGetImageDescriptor(String name) {

		ImageDescriptor des = null;
		try {
			// Names resolve against the bundle root as icons/<name>.gif, so "interface16" becomes
			// icons/interface16.gif.
			des = ImageDescriptor.createFromURL(new URL(installURL, "icons/" + name+ ".gif"));
		} catch (MalformedURLException e) {
			Logger.logException("Failed to load image for \"" + name + "\"", e); //$NON-NLS-1$
		}

		// Only a malformed URL gives null here, since a missing file does not fail at this point.
		if (des == null)
			Logger.log(Logger.ERROR, "No image found for " + name); //$NON-NLS-1$

		return des;
	}
  static Class iWorkbenchAdapterClass;
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
