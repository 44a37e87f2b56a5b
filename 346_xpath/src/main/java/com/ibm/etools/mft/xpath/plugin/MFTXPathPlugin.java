package com.ibm.etools.mft.xpath.plugin;

import com.ibm.wbit.xpath.ui.internal.util.ImageFactory;

import java.io.IOException;
import java.util.Hashtable;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator; the static instance is set in the constructor and cleared in stop, so
 * getInstance returns null once the plugin has stopped.
 */
public class MFTXPathPlugin extends AbstractUIPlugin {

	/**
	 * The Singleton instance of this plugin
	 */
	private static MFTXPathPlugin fPlugin;
	
	/**
	 * The plugin ID
	 */
	public static final String _PLUGIN_ID_ = "com.ibm.etools.mft.xpath";
	
	/**
	 * Caches images not managed by JFaceUI registry.
	 */
	private Hashtable fImageDescriptorRegistry = new Hashtable();
	
	private ImageRegistry fImageRegistry = null;
	
	/**
	 * Image factory for retrieving images used by this plugin.
	 */
	private ImageFactory fImageFactory;		

	/**
	 * Constructs a new instance of this plugin
	 */
	public MFTXPathPlugin() {
		super();
		fPlugin = this;
	}
	
	/**
	 * Answers the Singleton instance of this plugin
	 * @return MFTXPathPlugin
	 */
	public static MFTXPathPlugin getInstance() {
		return fPlugin;
	}
	
	/**
	 * Answers the image factory for retrieving images used by this plugin.
	 * @return the image factory
	 */
	public ImageFactory getImageFactory(){
		// Created lazily and not synchronized.
		if(fImageFactory == null)
			fImageFactory = new ImageFactory();
		return fImageFactory;
	}	

	/**
	 * Answers the URL of the install directory of this plugin as a String
	 * @return the install location, or null if it cannot be resolved
	 */
	public static String getInstallURL(){
		try {
			// Throws NullPointerException if called after stop, because the instance is then null.
			return FileLocator.resolve((MFTXPathPlugin.getInstance()
				.getBundle().getEntry("/"))).getFile();
		} catch (IOException exception) {
			return null;
		}
	}	
	
	/*
	 * @see org.eclipse.core.runtime.Plugin#start(BundleContext)
	 */
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		super.start(bundleContext);
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#stop(BundleContext)
	 */
	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		super.stop(bundleContext);
		
		fPlugin = null;
	}

	/** 
	 * Returns the image descriptor for the given name.
	 * 
	 * @param name - icon name
	 * @return ImageDescriptor
	 */
	public ImageDescriptor getImageDescriptor(String name) {
		
		// FileLocator.find gives null for a missing entry, and that null goes straight to
		// createFromURL.
		return ImageDescriptor.createFromURL(FileLocator.find(MFTXPathPlugin.getInstance().getBundle(), new Path(name), null));
	}
	
	/**
	 * Returns image descriptor from the registry. If it does not exist, registry
	 * is updated with the specified key. 
	 * 
	 * @param key - the given image key
	 * @return image descriptor
	 */
	public ImageDescriptor getImageDescriptorFromRegistry(String key) {
		// The registry is created lazily, so both registry accessors must check for null first.
		if (fImageRegistry == null)
			fImageRegistry = new ImageRegistry();
		
		// Keys are mapped through getImageId, so an icon path such as "icons/a.gif" is stored
		// under "com.ibm.etools.mft.xpath.icons/a.gifImage".
		ImageDescriptor imageDescriptor = (ImageDescriptor) fImageDescriptorRegistry.get(getImageId(key));

		if (imageDescriptor == null) {		
			// If image still null at this point, then the desired
			// key is not in the registry. Try to add the image to the
			// registry.
			imageDescriptor = putImageInRegistry(key);
		}
		
		return imageDescriptor;
	}
	
	/**
	 * Returns image from the registry. If image does not exist, registry
	 * is updated with the specified key. 
	 * 
	 * @param key - the given image key
	 * @return image
	 */
	public Image getImageFromRegistry(String key) {
		if (fImageRegistry == null)
			fImageRegistry = new ImageRegistry();
		
		Image image = null;
				
		try {
			image = fImageRegistry.get(getImageId(key));
			if (image == null) {		
				// If image still null at this point, then the desired
				// key is not in the registry. Try to add the image to the
				// registry.
				putImageInRegistry(key);
				image = fImageRegistry.get(getImageId(key));
			}
		}catch (Throwable t) {
			// Any failure, including one with no display, is only printed, and the caller gets
			// null.
			System.err.println("...error retrieving image for key: " + key);
		}
		
		return image;
	}	
	
	/**
	 * Adds the descriptor for the specified key to the registries.
	 * 
	 * @param key - the given image key
	 * @return descriptor
	 */
	private ImageDescriptor putImageInRegistry(String key) {
		
		ImageDescriptor imageDescriptor = getImageDescriptor(key);
		// Add the image descriptor to the fImageDescriptorRegistry. This is used by
		// external requestors and also
		// in case the image is disposed and needs to be retrieved again using
		// the image descriptor (see getImageDescriptor).
		String newKey = getImageId(key);
		fImageRegistry.put(newKey, imageDescriptor);
		// The descriptor is also kept separately so getImageDescriptorFromRegistry can answer
		// without creating an Image.
		fImageDescriptorRegistry.put(newKey, imageDescriptor);
		
		return imageDescriptor;
	}	
	
	/**
	 * Return the image keys
	 * 
	 * @return imageId
	 */
	private String getImageId(String imageName) {
		// The plugin ID prefix and "Image" suffix keep these keys apart from other entries in a
		// shared registry.
		String imageId = MFTXPathPlugin._PLUGIN_ID_ + "." + imageName + "Image";
		return imageId;
	}		
	
}
