package com.ibm.etools.mft.refactor.ui;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The refactoring UI plug-in.
 */
public class RefactorUIPlugin extends AbstractUIPlugin {
	
	public static final String PLUGIN_ID = "com.ibm.etools.mft.refactor.ui"; //$NON-NLS-1$

	//The shared instance singleton.
	private static RefactorUIPlugin plugin;
	
	//Image Registry for this plug-in
	private ImageRegistry fImageRegistry = null;
	//Map in which all images loaded during a session using a descriptor are cached for faster access.
	private Hashtable<String, ImageDescriptor> fImageDescriptorRegistry = new Hashtable<String, ImageDescriptor>();	
	
	/**
	 * The constructor.
	 */
	public RefactorUIPlugin() {
		super();
	}

	/**
	 * This method is called upon plug-in activation
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// getDefault() returns null before start and after stop, so static log calls made then
		// would fail.
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static RefactorUIPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * A CoreException keeps its own status, so the severity argument only applies to other
	 * exceptions.
	 */
	public static void log(Exception e, int severity) {
		IStatus status = null;
		if (e instanceof CoreException) {
			status = ((CoreException) e).getStatus();
		} else {
			String message = e.getMessage();
			if (message == null)
				message = "<no message>"; //$NON-NLS-1$
			status = new Status(severity, PLUGIN_ID, 0, message, e);
		}
		getDefault().getLog().log(status);
	}

	/**
	 * Log an exception with Status.ERROR.
	 */
	public static void log(Exception e) {
		log(e, IStatus.ERROR);
	}

	/**
	 * Returns the image descriptor for the given image id.
	 * 
	 * @param imageId
	 * 			the identifier for the image 
	 * @return the ImageDescriptor for the image
	 * 
	 */
	public ImageDescriptor getImageDescriptorFromRegistry(String imageId) {
		// The registry is created on first use. Descriptors are cached under the same prefixed id
		// used in the image registry, so the two lookups stay consistent.
		if (fImageRegistry == null) {
			fImageRegistry = new ImageRegistry();
		}
		ImageDescriptor id = fImageDescriptorRegistry.get(getImageId(imageId));
		if (id == null) {
			id = putImageInRegistry(imageId);
		}
		return id;
	}
	
	/**
	 * Returns the image for the given image id.
	 * 
	 * @param imageId
	 * 			the identifier for the image 
	 * @return the Image, or null if it cannot be loaded
	 * 
	 */
	public Image getImageFromRegistry(String imageId) {
		Image result = null;
		
		if (fImageRegistry == null) {
			fImageRegistry = new ImageRegistry();
		}
		// Any failure while loading the image is swallowed, and the method returns null.
		try {
			result = fImageRegistry.get(getImageId(imageId));
			if (result == null) {
				putImageInRegistry(imageId);
				result = fImageRegistry.get(getImageId(imageId));		
			}	
		} catch (Exception e) {
		}
		
		return result;
	}
		
	/**
	 * Puts an image in the ImageRegistry.
	 * 
	 * @param id the image id used to lookup the requested image.
	 * @return ImageDescriptor for the image with the given id
	 *
	 */
	private ImageDescriptor putImageInRegistry(String id) {
		ImageDescriptor imageDescriptor = getImageDescriptor(id);
		String imageId = getImageId(id);
		fImageRegistry.put(imageId, imageDescriptor);
		fImageDescriptorRegistry.put(imageId, imageDescriptor);
		return imageDescriptor;		
	}
	
	/**
	 * Returns a unique identifier for an image associated with this plugin.
	 * 
	 * @param imageName the name of the requested image 
	 * @return the unique identifier for the image
	 */
	private String getImageId(String imageName) {
		// Makes the image id unique to this plugin, for example "arrow" becomes PLUGIN_ID +
		// ".arrowImage".
		return PLUGIN_ID + "." + imageName + "Image"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Returns an ImageDescriptor from this plug-in.
	 * 
	 * @param path the path to the image relative to this plugin
	 * @return the ImageDescriptor for the specified image. 
	 */
 	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
