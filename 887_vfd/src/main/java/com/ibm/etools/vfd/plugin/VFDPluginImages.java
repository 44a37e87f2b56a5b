package com.ibm.etools.vfd.plugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The is a centralized access to named images.
 */
public class VFDPluginImages {
	public static final String copyright =
		"Licensed Material - Property of Sample Vendor "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Sample Vendor.";

	/**
	 * Created lazily by getImageRegistry; stays null until the first image lookup.
	 */
	private static ImageRegistry imageRegistry;
	/**
	 * Holds the same descriptors as imageRegistry, under the same keys, so getImageDescriptor can
	 * return a descriptor without creating an Image.
	 */
	private static HashMap imageDescriptors;
	
	/**
	 * Stays null if the icons URL cannot be formed; makeIconFileURL then fails for every icon.
	 */
	private static URL ICON_BASE_URL = null;			

	private static final String CTOOL = "etool16/";
	private static final String DTOOL = "dtool16/";
	private static final String ETOOL = "etool16/";
	private static final String LOCALTOOL = "elcl16/";
	private static final String DLCL = "dlcl16/";
	private static final String ELCL = "elcl16/";
	private static final String CVIEW = "cview16/";
	private static final String EVIEW = "eview16/";
	private static final String OBJECT = "obj16/";
	private static final String WIZBAN = "wizban/";
	private static final String OVERLAP = "ovr16/";


	static {

		// Icon paths are resolved against the plug-in install URL, for example
		// "<install>/icons/obj16/ebrkpnt_obj.gif".
		String suffix = "icons/";
	    try {
			// Runs once, when the class loads, so VFDPlugin must already be available by then.
			ICON_BASE_URL = 	new URL(VFDPlugin.getDefault().getBundle().getEntry("/"), suffix); 
	  	} catch (MalformedURLException e) {
			VFDUtils.logError(0, "Error forming image URL with suffix: " + suffix, null);
		}
		

    }

	/** 
	 * Returns the image registry, initializing it on first use.
	 */
	public static ImageRegistry getImageRegistry() {
		// Not synchronized, so two threads that call this at the same time can each build a
		// registry.
		if (imageRegistry == null) {
			initializeImageRegistry();
		}
		return imageRegistry;
	}
	/**
	 * Initialize the image registry by declaring all of the required
	 * graphics. This involves creating URLs and registering the graphics with the
	 * image registry.
	 */
	public static ImageRegistry initializeImageRegistry() {
		// Calling this again replaces both maps, and every image is declared anew.
		imageRegistry = new ImageRegistry();
		
		imageDescriptors = new HashMap(30);
		
		declareImages();
		return imageRegistry;
	}
	


	/**
	 * Declare Workspace images
	 */
	private static void declareImages() {
		
		declareRegistryImage(VFDUIConstants.IMG_CTL_ATTACH, CTOOL +"attachflow_wiz.gif");
		declareRegistryImage(VFDUIConstants.IMG_DTL_ATTACH, DTOOL +"attachflow_wiz.gif");
		declareRegistryImage(VFDUIConstants.IMG_ETL_ATTACH, ETOOL +"attachflow_wiz.gif");
	
		//Tool Images
		declareRegistryImage(VFDUIConstants.IMG_LCL_RUN_TO_COMPLETION, LOCALTOOL + "runtocomp_co.gif");
		declareRegistryImage(VFDUIConstants.IMG_DLCL_RUN_TO_COMPLETION, DLCL + "runtocomp_co.gif");
		declareRegistryImage(VFDUIConstants.IMG_ELCL_RUN_TO_COMPLETION, ELCL + "runtocomp_co.gif");
		

		//Object Images
 		declareRegistryImage(VFDUIConstants.IMG_OBJS_BREAKPOINT_ENABLED, OBJECT + "ebrkpnt_obj.gif");
 		declareRegistryImage(VFDUIConstants.IMG_OBJS_BREAKPOINT_DISABLED, OBJECT + "dbrkpnt_obj.gif");
 		declareRegistryImage(VFDUIConstants.IMG_OBJS_BREAKPOINT_ACTIVE, OBJECT + "epbrkpnt_obj.gif");
 		declareRegistryImage(VFDUIConstants.IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO, OBJECT + "epsbrkpnt_obj.gif");
 		declareRegistryImage(VFDUIConstants.IMG_OBJS_BREAKPOINT_ENABLED_GLOBAL, OBJECT + "ebrkpntglobal_obj.gif");
 		declareRegistryImage(VFDUIConstants.IMG_OBJS_BREAKPOINT_DISABLED_GLOBAL, OBJECT + "dbrkpntglobal_obj.gif");
 		declareRegistryImage(VFDUIConstants.IMG_OBJS_BREAKPOINT_ACTIVE_GLOBAL, OBJECT + "epbrkpntglobal_obj.gif");
 		declareRegistryImage(VFDUIConstants.IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO_GLOBAL, OBJECT + "epsbrkpntglobal_obj.gif");
 		declareRegistryImage(VFDUIConstants.IMG_OBJS_FLOW_ENGINE, OBJECT + "flowengine_obj.gif");
 		declareRegistryImage(VFDUIConstants.IMG_OBJS_JAVA_DEBUG_TAB, OBJECT + "debug_java_app.gif");
		//Java debug editor overlap images
 		declareRegistryImage(VFDUIConstants.IMG_OVR_BREAKPOINT_INSTALLED, OVERLAP + "installed_ovr.gif");
 		declareRegistryImage(VFDUIConstants.IMG_OVR_BREAKPOINT_DISABLED_INSTALLED, OVERLAP + "installed_ovr_disabled.gif");
	}
	
	
	
	
	/**
	 * Declare one Workspace image
	 */
	private static final void declareRegistryImage(final String key, final String path) {
		
		// The missing-image descriptor is the fallback, so each key is still registered when its
		// URL cannot be built.
		ImageDescriptor desc = ImageDescriptor.getMissingImageDescriptor();
		try {
			desc = ImageDescriptor.createFromURL(makeIconFileURL(path));
		} catch (MalformedURLException e) {
			VFDUtils.logError(0, "Error declaring image with path: ", e );
		}
		// Both maps get the same descriptor, keeping them in step.
		imageRegistry.put(key, desc);
		imageDescriptors.put(key, desc);
	}
	
	
	/**
	 * Returns a Workspace image from the cache using
	 * the provided shared symbol name.
	 * @param   key  The name of the image to return
	 * @return  Image - Returned image
	 */
	public static Image getImage(final String key) {
		// Returns null for a key that was never declared.
		return getImageRegistry().get(key);
	}

	/**
	 * Get image from image descriptor.
	 * Return the missing image descriptor if none provided.
	 * 
	 * @param desc
	 * @return image
	 */
	public static Image getImage(final ImageDescriptor desc, String key) {
		// The key is not used; each call creates a new Image from the descriptor and does not
		// cache it.
		ImageDescriptor imgDesc = desc;
		if (imgDesc == null)
			imgDesc = ImageDescriptor.getMissingImageDescriptor();
		// The caller owns the returned Image and must dispose it, because the registry does not
		// track it.
		return imgDesc.createImage();
	}
	
	/** 
	 * Returns the ImageDescriptor identified by the given key,
	 * or null if it does not exist.
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		// Tests imageDescriptors rather than imageRegistry; both are set together in
		// initializeImageRegistry.
		if (imageDescriptors == null) {
			initializeImageRegistry();
		}
		return (ImageDescriptor) imageDescriptors.get(key);
	}


	/**
	 * Get a URL to a file in the ICON_BASE_URL directory where
	 * all projects icons are placed.  
	 */
	private static URL makeIconFileURL(String iconName) throws MalformedURLException {
		// A null base becomes a MalformedURLException, so declareRegistryImage falls back to the
		// missing image.
		if (ICON_BASE_URL == null) {
			throw new MalformedURLException();
		}
		return new URL(ICON_BASE_URL, iconName);
	}

	
	
}
