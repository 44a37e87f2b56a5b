package com.ibm.etools.msg.reporting.infrastructure;

import com.ibm.etools.msg.reporting.infrastructure.generator.FOPLogger;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.fop.messaging.MessageHandler;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * This is Documentation Generators plug-in main class definition, 
 * that holds all required initialization and runtime execution logic.
 * 
 */
public class ReportPlugin extends AbstractUIPlugin {


	/**
	 * Package-private notice string; no code shown reads it.
	 */
	static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2004, 2011."; //$NON-NLS-1$;

	
	/**
	 * Used as the bundle entry path in getInstallationDirectory, so "/" resolves to the bundle
	 * root; on Windows it is "\".
	 */
	private static final String FILE_SEPARATOR = java.lang.System.getProperty("file.separator");                                 //$NON-NLS-1$

	
	/**
	 * The hyphen and blank strings.
	 */
	public static final String
		HYPHEN = "-", //$NON-NLS-1$
		BLANK = " ", //$NON-NLS-1$
		BRACKET_OPEN = "(", //$NON-NLS-1$
		BRACKET_CLOSE = ")"; //$NON-NLS-1$

	
	/**
	 * The constructor.
	 */
	public ReportPlugin() {
		// The static instance is published in the constructor, before start is called, so
		// getDefault works from that point on.
		super();
		
		// reserve an empty image for a null descriptor
		imageCache.put(null, new Image(null, 15, 15));
		ReportPlugin.plugin = this;
		// Installs the FOP screen logger once per plugin instance, before any report is generated.
		MessageHandler.setScreenLogger( new FOPLogger(0) );
	}

	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	
	/**
	 * The single instance of this plug-in runtime.
	 *
	 */
	private static ReportPlugin plugin;
	
	
	/**
	 * Returns the one and only instance.
	 * 
	 * @return returns the one and only instance of this plugin runtime class.
	 */
	public static ReportPlugin getDefault() {
		return plugin;
	}

	
	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path.
	 * 
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor istDescriptor = null;
		// Throws NullPointerException if called before the plugin has been constructed.
		URL url = FileLocator.find(getDefault().getBundle(), new Path(path), null);
		if (url != null) {
			istDescriptor = ImageDescriptor.createFromURL(url);
		}
		return istDescriptor;
	}

	
	/**
	 * The images are never disposed here, so cached SWT handles stay allocated for the life of the
	 * plugin.
	 */
	private Map<ImageDescriptor, Image> imageCache = new HashMap<ImageDescriptor, Image>(8);
	
	/**
	 * Get an image from an image descriptor
	 * 
	 * @param desc the descriptor describing the image
	 * 
	 * @return the cached image for the image descriptor
	 */
	public Image getImage(ImageDescriptor desc) {
		// This cache is not synchronized, so it should be used only from the UI thread.
		if (!imageCache.containsKey(desc)) {
			// The argument true makes createImage return a default image when loading fails, so a
			// null value is not cached for a bad file.
			Image img = desc.createImage(true);
			imageCache.put(desc, img);
		} 
		return imageCache.get(desc);
	}
	
	
	/**
	 * Get an image from a file path
	 * 
	 * @param path the path of the image
	 * 
	 * @return the cached image for the path, or the missing image if none is found
	 */
	public Image getImage(String path) {
		ImageDescriptor desc = getImageDescriptor(path);
		if (desc != null) {
			return getImage(desc);
		} else {
			// A path that cannot be found falls back to the shared missing-image descriptor, which
			// is cached under its own key.
			return getImage(ImageDescriptor.getMissingImageDescriptor());
		}
	}
	
	/**
	 * Returns the relative installation directory of the plugin.
	 * 
	 * @return The relative installation directory of the plugin.
	 */
	public static URL getInstallationDirectory() {
		URL result = null;
		try	{
			result = plugin.getBundle().getEntry(FILE_SEPARATOR);
			result = FileLocator.resolve(result);
		} catch (Exception e) {
			// Every failure, including an uninitialised plugin or a path that cannot be resolved,
			// returns null instead of throwing.
			result = null;
		}
		
		return result;
	}

	
}
