package com.ibm.etools.webtools.pagedataview.javabean.codebehind;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class JavaBeanCodebehindPlugin extends AbstractUIPlugin {
	//The shared instance.
	private static JavaBeanCodebehindPlugin plugin;
	
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.pagedataview.javabean.codebehind"; 	 //$NON-NLS-1$
	
	

	/**
	 * The constructor.
	 */
	public JavaBeanCodebehindPlugin() {
		super();
		// The shared instance is set when the platform constructs the plugin, so getDefault
		// returns null until then and the last constructed instance wins.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static JavaBeanCodebehindPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the image descriptor with the given relative path.
	 */
	public ImageDescriptor getImageDescriptor(String name) {
		ImageDescriptor imageDescriptor = null;
		try {
			imageDescriptor = ImageDescriptor.createFromURL(
				new URL(getBundle().getEntry("/"), 	//$NON-NLS-1$
						"icons/" + name + ".gif")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MalformedURLException e) {
			// should not happen
			write(e);
		}
		// Returns null if the URL cannot be built; the error is logged rather than thrown.
		return imageDescriptor;
	}
	
	/**
	 * Returns an image corresponding to the given name. Images are managed by the
	 * image registry so no need to dispose it explicitly.
	 * 
	 * @param name the name of a plugin image file in the "icons" folder, without the ".gif" extension
	 * @return the image
	 */
	public Image getImage(String name) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(name);
		// A miss is filled from the icons folder, so each name is loaded once and then shared from
		// the registry, which owns and disposes the image.
		if(image == null) {
			registry.put(name, getImageDescriptor(name));
			image = registry.get(name);	
		}
		return image;
	}
	
	/**
	 * For logging when we want to know more about an error.
	 * This writes an error entry to the plugin log, using the
	 * string form of the received object.
	 * @param thing
	 */
	public void write(Object thing) {
		// Every entry is logged at ERROR severity with no exception attached; a null argument
		// throws here because toString is called on it.
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, thing.toString(), null);
		getLog().log(status);
		
	}

}
