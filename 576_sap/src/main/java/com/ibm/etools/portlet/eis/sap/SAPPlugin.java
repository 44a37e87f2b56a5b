package com.ibm.etools.portlet.eis.sap;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plugin class for the SAP Tools feature.
 */
public class SAPPlugin extends AbstractUIPlugin {

    /**
     * Set by the constructor when the platform creates the plugin; getDefault and loadLibrary
     * return or use null before that.
     */
    private static SAPPlugin plugin;
    public static final String PLUGIN_ID = "com.ibm.etools.portlet.eis.sap";

    // Flag to identify library linked.
    private boolean isLibraryLoaded;

    /**
     * Create instance of the SAP plugin.
     */
    public SAPPlugin() {
        super();
        plugin = this;
    }

    /**
     * Return the default instance of the SAP plugin.
     * 
     * @return Default instance.
     */
    public static SAPPlugin getDefault() {
        return plugin;
    }

    /**
     * Get an image descriptor.
     * 
     * @return Image descriptor.
     * 
     * @param anID
     *            Image descriptor ID.
     */
    public ImageDescriptor getImageDescriptor(String anID) {
        ImageDescriptor desc = null;
        try {
            // Icons are resolved against the bundle root as icons/<id>.gif, so
            // "ctool16/sapbapi_obj" maps to icons/ctool16/sapbapi_obj.gif.
            desc = ImageDescriptor.createFromURL(new URL(getBundle().getEntry("/"), "icons/" + anID
                    + ".gif"));
        } catch (MalformedURLException e) {
            // A bad URL is logged and null returned, so callers may get a null descriptor.
            getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, -1, e.getMessage(), e));
        }
        return desc;
    }

    /**
     * Get the image.
     * 
     * @return Image.
     * 
     * @param anID
     *            Image ID.
     */
    public Image getImage(String anID) {
    	ImageRegistry images = getImageRegistry();
    	Image image = images.get(anID);
    	if(image == null) {
    		// Descriptors are created lazily and cached in the registry, which owns and disposes
    		// the resulting images.
    		images.put(anID, getImageDescriptor(anID));
    		image = images.get(anID);
    	}
		return image;
    }

	/** 
	 * This section of code will load the shared library required for integrating with SAP.
	 */
	public static void loadLibrary() {
		// The flag makes loading run once per plugin instance; the check is not synchronized.
		if (!plugin.isLibraryLoaded) {
			String platform = Platform.getOS();
				// Only Windows loads a library explicitly; on other systems the flag is set
				// without loading anything.
				if (platform.equals(Platform.OS_WIN32))
				System.loadLibrary(ISAPConstants.JCO_LIB_RFC32_WIN32_NAME);
			plugin.isLibraryLoaded = true;
		}
	}
}
