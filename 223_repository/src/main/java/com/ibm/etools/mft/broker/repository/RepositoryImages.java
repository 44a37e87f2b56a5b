/*
 * Resolves image paths inside the plug-in bundle to JFace image descriptors and SWT images, and
 * caches both in static tables shared by all callers. getImageDescriptor tries its own table, then
 * the plug-in's image registry, then the bundle entry, and registers what it finds. getImage and
 * getCompositeImage turn a descriptor into an Image once and reuse it after that. A composite
 * draws an overlay image on a base image at a position given as numeric text.
 */
package com.ibm.etools.mft.broker.repository;

import java.util.Hashtable;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.swt.graphics.Image;

/**
 * This class provides access to the set of internal predefined images.
 */

public class RepositoryImages {
	public static String IMAGE_REPOSITORIES = "icons/full/root-16x16Icon.png";
	public static String IMAGE_COPY = "icons/full/copy_edit.gif"; //$NON-NLS-1$
	public static String IMAGE_IMPORT = "icons/full/import.gif"; //$NON-NLS-1$
	public static final String IMAGE_REFRESH = "icons/full/refresh_misc.gif"; //$NON-NLS-1$
	public static final String IMAGE_SERVICES = "icons/full/MQ_Services_v2.gif"; //$NON-NLS-1$
	public static final String IMAGE_SERVICE = "icons/full/MQ_Service.gif"; //$NON-NLS-1$
	public static final String IMAGE_POLICIES = "icons/full/policy_group_wlm_16px.gif"; //$NON-NLS-1$
	public static final String IMAGE_POLICY = "icons/full/wlm_policy_16.gif"; //$NON-NLS-1$
	
	/**
	 * Images are keyed by descriptor, so two paths that resolve to the same descriptor share a
	 * single Image.
	 */
	private static Hashtable<ImageDescriptor, Image> images = new Hashtable<ImageDescriptor, Image>();
	private static Hashtable<String, ImageDescriptor> imageDescriptors = new Hashtable<String, ImageDescriptor>();
	/**
	 * Array keys hash by identity, so a cached composite is found only when the very same array
	 * object is passed again; an equal but new array builds a fresh overlay.
	 */
	private static Hashtable<String[], CompositeImageDescriptor> compositeImageDescriptors = new Hashtable<String[], CompositeImageDescriptor>();

	/**
	 * Creating an instance replaces the images and descriptor tables with empty ones, which drops
	 * cached entries for every caller; the composite table is kept.
	 */
	public RepositoryImages() {
		images = new Hashtable<ImageDescriptor, Image>();
		imageDescriptors = new Hashtable<String, ImageDescriptor>();
	}
	
	public final static ImageDescriptor getImageDescriptor(String file) {
		ImageDescriptor result = null;
		result = (ImageDescriptor)imageDescriptors.get(file);
		
		if (result == null) {
			result = RepositoryPlugin.getDefault().getImageRegistry().getDescriptor(file);
			if (result == null) {
				try {
					result = ImageDescriptor.createFromURL(RepositoryPlugin.getDefault().getBundle().getEntry(file));
				}
				catch (Exception e) {
					// Return missing image descriptor
					result = ImageDescriptor.getMissingImageDescriptor();
				}
			}
			
			// Storing the result in the registry lets the next call for this path return at the
			// registry step without reading the bundle.
			RepositoryPlugin.getDefault().getImageRegistry().put(file, result);
		}
		
		return result;
	}
	
	public final static ImageDescriptor getCompositeImageDescriptor(String[] files) {
		ImageDescriptor result = null;
		result = (CompositeImageDescriptor)compositeImageDescriptors.get(files);
		
		if (result == null) {
			try {
				// files[0] is the base image path, files[1] the overlay path and files[2] the
				// position as decimal text; with {"a.gif", "b.gif", "3"} the second image is drawn
				// on the first at position 3, and a shorter array or a non-numeric third entry
				// lands in the catch.
				result = new DecorationOverlayIcon(getImage(files[0]), getImageDescriptor(files[1]), Integer.parseInt(files[2]));
				compositeImageDescriptors.put(files, (CompositeImageDescriptor)result);
			}
			catch (Exception e) {
				// Fall back to the undecorated base image descriptor
				result = getImageDescriptor(files[0]);
			}
		}
		
		return result;
	}
	
	public final static Image getImage (String file) {
		ImageDescriptor imageDescriptor = getImageDescriptor(file);
		
		Image image = (Image)images.get(imageDescriptor);
		
		if (image == null) {
			image = imageDescriptor.createImage();
			images.put(imageDescriptor, image);
		}
		
		return image;
	}
	
	public final static Image getCompositeImage(String[] files) {
		ImageDescriptor imageDescriptor = getCompositeImageDescriptor(files);
		
		Image image = (Image)images.get(imageDescriptor);
		
		if (image == null) {
			image = imageDescriptor.createImage();
			images.put(imageDescriptor, image);
		}
		
		return image;
	}
}
