package com.ibm.etools.sfm.msgs;

import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**************************************************
 * The main plugin class to be used in the desktop.
 **************************************************/

public class MsgsPlugin extends AbstractUIPlugin {

	public static final String copyright = Copyright.COPYRIGHT;
	
	//The shared instance.
	private static MsgsPlugin plugin;
	
	//Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * The constructor.
	 */
	public MsgsPlugin() {
		super();
		// The shared instance is set here in the constructor, so the static helpers work once the
		// plugin object exists, even before start runs.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.sfm.msgs.neomessages");
		} catch (MissingResourceException x) {
			// A missing bundle is tolerated and every lookup then returns its key.
			resourceBundle = null;
		}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);		
	}

	/**
	 * Returns the shared instance.
	 */
	public static MsgsPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// Throws NullPointerException if called before the plugin instance has been constructed,
		// since getDefault returns null until then.
		ResourceBundle bundle = MsgsPlugin.getDefault().getResourceBundle();
		try {
			// A missing bundle or a missing key both return the key itself, so callers always get
			// a non-null string for a non-null key.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public static String getString(String key) {
		return getResourceString(key);
	}

	public static String getString(String key, Object arg0) {
		return getString(key, new Object[] { arg0 });
	}

	public static String getString(String key, Object arg0, Object arg1) {
		return getString(key, new Object[] { arg0, arg1 });
	}

	public static String getString(String key, Object[] args) {
		// The looked-up text is used as a MessageFormat pattern, so single quotes in it must be
		// doubled and placeholders are written {0}, {1}. When a key is missing, the key itself
		// becomes the pattern.
		return new MessageFormat(getResourceString(key)).format(args);
	}
	
	/**
	 * Returns an image for the specified path.
	 *
	 * @param p path and filename of requested image
	 * @return image
	 */	
	public static Image getImage(String p){		
		// The registry is keyed by the same path strings that are in imagelist, so callers pass an
		// Images constant. Any other key falls through to the workbench shared images and can
		// still yield null.
		Image i = MsgsPlugin.getDefault().getImageRegistry().get(p);
		if (i == null){
			i = MsgsPlugin.getDefault().getWorkbench().getSharedImages().getImage(p);
		}
		return i;
	}

	/**
	 * Registers the images listed in <code>Images.imagelist</code>.
	 * 
	 * @param reg the image registry to fill
	 */
	protected void initializeImageRegistry(ImageRegistry reg){
		for(int i=0;i<Images.imagelist.length;i++){
			reg.put(Images.imagelist[i], createImageDescriptor(Images.imagelist[i]));
		}
	}
	
	/**
	 * Returns an image descriptor for the specified path and filename.
	 *
	 * @param p path and filename of requested image
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor createImageDescriptor(String p) {
    
		try {
            // Resolving against the bundle root is why image paths must be relative and start
            // without a slash.
            URL installURL = getDefault().getBundle().getEntry("/");
            URL url = new URL(installURL, p);
			return ImageDescriptor.createFromURL(url);	
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure yields the standard missing-image descriptor instead of null, so the
			// registry never holds a null entry.
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	
	

}
