package com.ibm.etools.mft.debug.common;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

/**
 * Manages the icons displayed in the UI.
 * <p>
 * The icons files are located in the plugin directory "/icons/full" . Each set
 * of icons has a directory containing the appropriate graphics for the
 * perspective.
 * </p>
 */
public class WBIDebugPluginImages {
	
  public static final String COPYRIGHT = "\n\n"+"Licensed Materials - Property of Acme\n5724-I66\n" +"(C) Copyright Acme Software 2005, 2008. All Rights Reserved."+"\n"+"US Government Users Restricted Rights - Use, duplication or disclosure\n"+"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-3$
	
	// The plugin registry
	private static ImageRegistry imageRegistry = null;

	// The plugin image descriptor map
	private static HashMap imageDescriptors = null;
	
	// The plugin image path map
	private static HashMap imagePath_hash = null;	

	// The base URL for all icons
	private static URL ICON_BASE_URL = null;

	// Path for all icons
	private final static String PATH_ICONS = "icons/full/";
	
	private final static String OBJECT       = "obj16/";
	private final static String OBJECT9      = "obj9/";
	private final static String DGM          = "dgm/";
	private final static String OBJECT9_MP   = "obj9_mp/";
	private final static String OVR    = "ovr/";
	private final static String WIZBAN       = "wizban/";

	// Set the Icon base URL
	static {

		try {
			// The base URL stays null if the bundle is not found, and every later icon URL then
			// falls back to the missing-image descriptor.
			Bundle bundle = Platform.getBundle(WBIDebugPlugin.getPluginId());
			if (bundle != null) {
				// PATH_ICONS has no leading slash, so it resolves relative to the bundle root,
				// giving "/icons/full/".
				ICON_BASE_URL = new URL(bundle.getEntry("/"), PATH_ICONS);

			}

		} catch (MalformedURLException e) {
			WBIErrorUtils.log(e);
		}
	}

	private static void declareImages() {
		
		// Wizard icons
		declareRegistryImage("IMG_WIZARD_FLOW_SELECT", WIZBAN + "selectflow_wiz.gif");     
    //Breakpoints icons
		declareRegistryImage("IMG_OBJS_BREAKPOINT_ENABLED_GLOBAL", OBJECT9 + "global_bp.gif");

		// Each key is registered with a path under icons/full, for example OBJECT gives
		// "icons/full/obj16/variable_obj.gif".
		declareRegistryImage("IMG_OBJS_VARIABLE", OBJECT + "variable_obj.gif");
		declareRegistryImage("IMG_OBJS_WSIFPART", OBJECT + "part_obj.gif");
		//for source breakpoints
		declareRegistryImage("IMG_OBJS_SOURCE_BP_ENABLED", OBJECT + "sourcebp.gif");
		declareRegistryImage("IMG_OBJS_SOURCE_BP_DISABLED", OBJECT + "sourcebp_disabled.gif");
		declareRegistryImage("IMG_OBJS_SOURCE_BP_ACTIVE", OBJECT + "sourcebp_popped.gif");
		
    //For Message Path Tracer
		declareRegistryImage("IMG_OBJS_SOURCE_BP_ENABLED_MP", OBJECT9_MP + "sourcebp.gif");
		declareRegistryImage("IMG_OBJS_SOURCE_BP_DISABLED_MP", OBJECT9_MP + "sourcebp_disabled.gif");

    //For installed flow overlays
		declareRegistryImage("IMG_OBJS_INSTALLED_OVERLAY", OVR + "installed_ovr.gif");
		declareRegistryImage("IMG_OBJS_INSTALLED_DISABLE_OVERLAY", OVR + "installed_ovr_disabled.gif");
		//for conditional flow overlays
		declareRegistryImage("IMG_OBJS_CONDITION_OVERLAY", OVR + "conditional_ovr.gif");
		declareRegistryImage("IMG_OBJS_CONDITION_DISABLE_OVERLAY", OVR + "conditional_ovr_disabled.gif");
		

		//Flow debugger icons
		declareRegistryImage("IMG_OBJS_BP_ENABLED_16", OBJECT + "englblbp_obj.gif");
		declareRegistryImage("IMG_OBJS_BP_DISABLED_16", OBJECT + "disglblbp_obj.gif");
		declareRegistryImage("IMG_OBJS_BP_ENABLED_9",DGM + "enlclbp_dgm9.gif");
		declareRegistryImage("IMG_OBJS_BP_DISABLED_9",DGM + "dislclbp_dgm9.gif");
		declareRegistryImage("IMG_OBJS_BP_POPPED_9",DGM + "popbp_dgm9.gif");
		declareRegistryImage("IMG_OBJS_SOURCE_BP_ENABLED_9",DGM + "sourcebp_dgm9.gif");
		declareRegistryImage("IMG_OBJS_SOURCE_BP_DISABLED_9",DGM + "sourcebp_disabled_dgm9.gif");
		
	}

	private final static void declareRegistryImage(String key, String path) {
		// Starts as the missing-image descriptor so that a failed URL still leaves a usable entry
		// under the key.
		ImageDescriptor desc = ImageDescriptor.getMissingImageDescriptor();
		try {
			desc = ImageDescriptor.createFromURL(makeIconFileURL(path));
			// The path map only gets an entry when the URL was built, so getURL returns null for
			// keys whose URL failed.
			imagePath_hash.put(key, makeIconFileURL(path));
			
		} catch (MalformedURLException e) {
			// If we can't create the URL we just ignore the path. The
			// description will be set to the image that signifies a missing
			// image.
			WBIErrorUtils.log(e);
		}

		// Both maps get the same descriptor, so getImage and getImageDescriptor stay consistent
		// for every declared key.
		imageRegistry.put(key, desc);
		imageDescriptors.put(key, desc);
	}

	public static Image getImage(String key) {

		return getImageRegistry().get(key);

	}
	
	public static URL getURL(String key)
	{
	  return (URL)getImagePathHash().get(key);
	}

	public static ImageDescriptor getImageDescriptor(String key) {
		// Each getter checks a different field, but all of them are set by the same
		// initialization.
		if (imageDescriptors == null) {

			initializeImageRegistry();
		}

		return (ImageDescriptor) imageDescriptors.get(key);
	}

	public static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {

			initializeImageRegistry();
		}

		return imageRegistry;
	}
	
	public static HashMap getImagePathHash() {
		// Checks the registry rather than the path map; both are created in the same run, so
		// either test works.
		if (imageRegistry == null) {

			initializeImageRegistry();
		}

		return imagePath_hash;
	}

	/**
	 * Initializes the image registry.
	 */
	public static ImageRegistry initializeImageRegistry() {

		// Runs on the display thread because ImageRegistry uses the display; syncExec blocks the
		// caller until all images are declared.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				// The maps must exist before declareImages runs, because declareRegistryImage
				// writes into all three.
				imageRegistry = new ImageRegistry();

				// create the registry and its hashtable
				imageDescriptors = new HashMap(30);
				
				imagePath_hash = new HashMap(30);
				
				declareImages();
			}
		});
		return imageRegistry;
	}

	private static URL makeIconFileURL(String iconPath) throws MalformedURLException {
		if (ICON_BASE_URL == null) {
			// Raised on purpose so that callers take the same missing-image path as for a
			// malformed URL.
			throw new MalformedURLException();
		}

		return new URL(ICON_BASE_URL, iconPath);
	}

	

}
