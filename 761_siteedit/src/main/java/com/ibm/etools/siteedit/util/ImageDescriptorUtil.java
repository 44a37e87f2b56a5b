package com.ibm.etools.siteedit.util;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.sed.util.Logger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Utility class for creating image descriptors for well known Site Designer icons
 */
public class ImageDescriptorUtil {

	private final static String ICONS_FOLDER = "icons"; //$NON-NLS-1$
	
	private final static String FULL_FOLDER = "full"; //$NON-NLS-1$
	private final static String BASIC_FOLDER = "basic"; //$NON-NLS-1$

	private final static String CTOOL16_FOLDER = "ctool16"; //$NON-NLS-1$
	private final static String DTOOL16_FOLDER = "dtool16"; //$NON-NLS-1$
	private final static String ETOOL16_FOLDER = "etool16"; //$NON-NLS-1$
	
	private final static String CLCL16_FOLDER = "clcl16"; //$NON-NLS-1$
	private final static String DLCL16_FOLDER = "dlcl16"; //$NON-NLS-1$
	private final static String ELCL16_FOLDER = "elcl16"; //$NON-NLS-1$
	
	private final static String WIZBAN_FOLDER = "wizban"; //$NON-NLS-1$

	private final static String CVIEW16_FOLDER = "cview16"; //$NON-NLS-1$
	private final static String EVIEW16_FOLDER = "eview16"; //$NON-NLS-1$
	
	private final static String OBJ16_FOLDER = "obj16"; //$NON-NLS-1$

	private final static String ENTITIES_FOLDER = "entities"; //$NON-NLS-1$


	/** 
	 * Create an image descriptor for the entities folder
	 */
	public static ImageDescriptor createEntityImageDescriptor(String iconFileName) {
		// Entity icons live directly under the plugin root, not under the icons folder.
		return createImageDescriptor(new Path(ENTITIES_FOLDER).addTrailingSeparator().append(iconFileName));
	}

	/**
	 * Create an image descriptor for the icons/full/clcl16 folder
	 */
	public static ImageDescriptor createFullClcl16ImageDescriptor(String iconFileName) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(CLCL16_FOLDER).append(iconFileName));
	}

	/**
	 * Create an image descriptor for the icons/full/ctool16 folder
	 */
	public static ImageDescriptor createFullCTool16ImageDescriptor(String iconFileName) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(CTOOL16_FOLDER).append(iconFileName));
	}

	/**
	 * Create an image descriptor for the icons/full/cview16 folder
	 */
	public static ImageDescriptor createFullCView16ImageDescriptor(String iconFileName) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(CVIEW16_FOLDER).append(iconFileName));
	}

	/**
	 * Create an image descriptor for the icons/full/dlcl16 folder
	 */
	public static ImageDescriptor createFullDlcl16ImageDescriptor(String iconFileName) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(DLCL16_FOLDER).append(iconFileName));
	}


	/**
	 * Create an image descriptor for the icons/full/dtool16 folder
	 */
	public static ImageDescriptor createFullDTool16ImageDescriptor(String iconFileName) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(DTOOL16_FOLDER).append(iconFileName));
	}


	/**
	 * Create an image descriptor for the icons/full/elcl16 folder
	 */
	public static ImageDescriptor createFullElcl16ImageDescriptor(String iconFileName) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(ELCL16_FOLDER).append(iconFileName));
	}

	/**
	 * Create an image descriptor for the icons/full/etool16 folder
	 */
	public static ImageDescriptor createFullETool16ImageDescriptor(String iconFileName) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(ETOOL16_FOLDER).append(iconFileName));
	}

	/**
	 * Create an image descriptor for the icons/full/eview16 folder
	 */
	public static ImageDescriptor createFullEView16ImageDescriptor(String iconFileName) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(EVIEW16_FOLDER).append(iconFileName));
	}

	/**
	 * Create an image descriptor for the icons/full/obj16 folder
	 */
	public static ImageDescriptor createFullObj16ImageDescriptor(String iconFileName) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(OBJ16_FOLDER).append(iconFileName));
	}


	/**
	 * Create an image descriptor for the icons/full/wizban folder
	 */
	public static ImageDescriptor createFullWizBanImageDescriptor(String iconFileName) {
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(FULL_FOLDER).append(WIZBAN_FOLDER).append(iconFileName));
	}

	/**
	 * Create an image descriptor for the icons folder
	 */
	public static ImageDescriptor createImageDescriptor(String iconFileName) {
		// The public overload takes a bare file name and places it directly in the icons folder;
		// the private IPath overload does the URL resolution for every helper.
		return createImageDescriptor(new Path(ICONS_FOLDER).addTrailingSeparator().append(iconFileName));
	}


	/**
	 * Create an image descriptor for any relative path off the plugin installation URL
	 */
	private static ImageDescriptor createImageDescriptor(IPath path) {
		ImageDescriptor id = null;
		try {
			// The path string is resolved against the install URL, so it must be relative; a
			// leading separator would replace the install URL's path.
			URL iconURL = new URL(SiteDesignerPlugin.getDefault().getBundle().getEntry("/"), path.toString());
			id = ImageDescriptor.createFromURL(iconURL);
		} catch (MalformedURLException e) {
			// A malformed URL falls back to the missing-image descriptor, so callers never receive
			// null from this method.
			Logger.log(e);
			id = ImageDescriptor.getMissingImageDescriptor();
		}
		return id;
	}
	
	/**
	 * The path is resolved from the site install path as a local file. The caller owns the
	 * returned Image and must dispose it.
	 */
	public static Image createImageFromPath(String imagePath) {
		Image image = null;
		IPath localPath = null;
	
		localPath = SiteDesignerPlugin.getDefault().getInstallTopPath().append(imagePath); // = SiteTemplateUtil.getSiteInstallPath()
		image = new Image(null, localPath.toString());
		return image;
	}

	/**
	 * @param imagePath the relative path from the installation URL of the Web Page Designer plugin
	 * @return Image the image loaded from that path
	 */
	public static Image createImageFromPageDesignerPath(String imagePath) {
		Image image = null;
		try {
			// Unlike the other helpers, this resolves against the Web Page Designer plugin and
			// converts to a local URL before loading.
			URL imageURL = new URL(WebEditCorePlugin.getDefault().getBundle().getEntry("/"), imagePath.toString());
			try {
				ImageDescriptor descriptor = ImageDescriptor.createFromURL(Platform.asLocalURL(imageURL));
				if(descriptor != null)
					  image = descriptor.createImage();
			} catch (MalformedURLException exception) {
				exception.printStackTrace();
				// I/O failures during local conversion return null; a malformed base URL is only
				// logged, and image stays null.
				return null;
			} catch (IOException exception) {
				exception.printStackTrace();
				return null;
			}
		} catch (MalformedURLException e) {
			Logger.log(e);
		}
		return image;
	}
}
