package com.ibm.etools.sqlwizard.plugin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */

public class SQLWizardPlugin extends AbstractUIPlugin 
{
    public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";
	//The shared instance.
	private static SQLWizardPlugin inst;
	//Resource bundle.
	private ResourceBundle rb;
	
	/**
	 * The constructor.
	 */
	public SQLWizardPlugin() {
		super();
		// Only the first constructed instance becomes the shared one; later instances never
		// replace it.
		if (inst == null)
			inst = this;
	}
	
	/**
	 * Log debug statements.
	 */
	public static void debug(String inString) {
		// Always true, so every debug message is printed to standard output.
		boolean debug = true;
		if (debug)
			System.out.println(inString);
	}
	
	/**
	 * Returns the image with the given key in the registry.
	 */
	public Image getImage(String key) {
		ImageRegistry imageRegistry = this.getImageRegistry();
		Image image= imageRegistry.get(key);
		// On a registry miss the descriptor is registered and then read back, so later calls reuse
		// the cached image.
		if (image == null) {
			imageRegistry.put(key,getImageDescriptor(key));
			image= imageRegistry.get(key);
		}
		return image;
	}

	/**
	 * Returns the image descriptor with the given key in the registry.
	 */
	public ImageDescriptor getImageDescriptor(String key) {
        try {
            // Icons are looked up as icons/<key>.gif under the plugin install location.
            return ImageDescriptor.createFromURL(new URL(
					this.getBundle().getEntry("/"), "icons" + File.separator + key + ".gif"));
		} catch (MalformedURLException me) {
			System.err.println("Invalid URL.");
		}
		// Reached only when the URL is malformed; callers then get null.
		return null;
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static SQLWizardPlugin getPlugin() {
		return inst;
	}

	/**
	 * Returns the resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		// Loaded once and cached; if the bundle is missing the trace is printed, rb stays null and
		// the next call tries again.
		if (rb == null) {
			try {
				rb = Platform.getResourceBundle(this.getBundle());
			} catch (MissingResourceException x) {
				x.printStackTrace();
			}
		}
		return rb;
	}

	/**
	 *Overrides method in Plugin.
	 */
	public void startup() throws CoreException {
		// The bundle is loaded eagerly at startup so getResourceBundle() later returns the cached
		// copy.
		super.startup();
		//Load string resource bundle.
		this.getResourceBundle();
	}
	
}
