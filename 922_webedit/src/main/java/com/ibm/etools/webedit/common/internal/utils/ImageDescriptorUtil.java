/*
 * Builds JFace image descriptors for icons stored inside the WebEditCommonPlugin bundle. Each
 * public factory builds a relative path from fixed folder names plus the caller's icon file name.
 * It then passes that path to the private createImageDescriptor(IPath), which resolves it against
 * the bundle's root entry URL. Most factories put the icon under icons/full/<category>,
 * createImageDescriptor(String) uses the icons folder directly, and createEntityImageDescriptor
 * uses a top-level entities folder. If the URL is malformed, the error goes to Logger and the
 * missing-image descriptor is returned, so callers still get a non-null descriptor.
 */
package com.ibm.etools.webedit.common.internal.utils;

import com.ibm.etools.webedit.common.WebEditCommonPlugin;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

public class ImageDescriptorUtil {
	
	private final static String ICONS_FOLDER = "icons"; //$NON-NLS-1$
	private final static String FULL_FOLDER = "full"; //$NON-NLS-1$
	// add more IPaths if necessary.
	private final static String CTOOL16_FOLDER = "ctool16"; //$NON-NLS-1$
	private final static String DTOOL16_FOLDER = "dtool16"; //$NON-NLS-1$
	private final static String ETOOL16_FOLDER = "etool16"; //$NON-NLS-1$

	private final static String CLCL16_FOLDER = "clcl16"; //$NON-NLS-1$
	private final static String DLCL16_FOLDER = "dlcl16"; //$NON-NLS-1$
	private final static String ELCL16_FOLDER = "elcl16"; //$NON-NLS-1$

	private final static String CVIEW16_FOLDER = "cview16";	 //$NON-NLS-1$
	private final static String EVIEW16_FOLDER = "eview16";	 //$NON-NLS-1$

	private final static String OBJ16_FOLDER = "obj16";	 //$NON-NLS-1$

	private final static String ENTITIES_FOLDER = "entities"; //$NON-NLS-1$

// entity images
	public static ImageDescriptor createEntityImageDescriptor(String icon) {
		// Example: icon "foo.gif" gives the path entities/foo.gif, which sits outside the icons
		// folder.
		return createImageDescriptor(new Path(ENTITIES_FOLDER).addTrailingSeparator().append(icon));
	}

//	 CLCL' 'enabled' local commands
	public static ImageDescriptor createFullClcl16ImageDescriptor(String icon) {
		// Example: "bar.gif" becomes icons/full/clcl16/bar.gif; the sibling factories below differ
		// only in the category folder they append.
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(CLCL16_FOLDER).append(icon));
	}
	
	public static ImageDescriptor createFullCTool16ImageDescriptor(String icon) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(CTOOL16_FOLDER).append(icon));
	}

	public static ImageDescriptor createFullCView16ImageDescriptor(String icon) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(CVIEW16_FOLDER).append(icon));
	}

//	 DLCL' 'disable' local commands
	public static ImageDescriptor createFullDlcl16ImageDescriptor(String icon) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(DLCL16_FOLDER).append(icon));
	}
	
	public static ImageDescriptor createFullDTool16ImageDescriptor(String icon) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(DTOOL16_FOLDER).append(icon));
	}

//	ELCL' 'enabled' local commands
	public static ImageDescriptor createFullElcl16ImageDescriptor(String icon) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(ELCL16_FOLDER).append(icon));
	}
	
	public static ImageDescriptor createFullETool16ImageDescriptor(String icon) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(ETOOL16_FOLDER).append(icon));
	}

	public static ImageDescriptor createFullEView16ImageDescriptor(String icon) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(EVIEW16_FOLDER).append(icon));
	}
	
	public static ImageDescriptor createFullObj16ImageDescriptor(String icon) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(OBJ16_FOLDER).append(icon));
	}
	
	public static ImageDescriptor createImageDescriptor(String icon) {
		// Example: "bar.gif" becomes icons/bar.gif, with no full or category folder in between.
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(icon));
	 }

	private static ImageDescriptor createImageDescriptor(IPath iconNamePath) {
		try {
			// getEntry("") supplies the bundle root URL and the relative path is resolved against
			// it; createFromURL does not read the image here, so a missing icon file is not
			// detected at this point.
			return ImageDescriptor.createFromURL(new URL(WebEditCommonPlugin.getDefault().getBundle().getEntry(""), iconNamePath.toOSString())); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			Logger.log(e);
		}
		// Reached only after a MalformedURLException, so a bad path yields the missing-image
		// placeholder instead of null.
		return ImageDescriptor.getMissingImageDescriptor();		
	}
}
