/*
 * Plugin activator that keeps a static shared instance from start to stop and fills the image
 * registry from Images.IMAGELIST. Each image path is resolved against the bundle's root entry.
 */
package com.ibm.etools.sfm.expressions.ui;

import com.ibm.etools.sfm.Ras;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Expressions UI plugin
 */
public class ExpressionsUIPlugin extends AbstractUIPlugin {

	public static final String copyright = "Licensed Materials - Property of Example Corp. "
        + "AIMCSFM00 5724T07 (C) Copyright Example Corp. 2008 All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public static final String PLUGIN_ID = "com.ibm.etools.sfm.expressions.cobol"; //$NON-NLS-1$

	//The shared instance.
	private static ExpressionsUIPlugin plugin;
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The shared instance is set only after the superclass has started, so getDefault returns
		// null before start and again after stop.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static ExpressionsUIPlugin getDefault() {
		return plugin;
	}
	
	
	/**
	 * The registry is filled once, from every path in Images.IMAGELIST, each stored under its own
	 * path as the key, so callers look images up with the Images constants.
	 */
	protected void initializeImageRegistry(ImageRegistry reg){
		super.initializeImageRegistry(reg);
		for (String imageName : Images.IMAGELIST ) {
			getImageRegistry().put(imageName, createImageDescriptor(imageName));
		}
	}
	
	public static ImageDescriptor createImageDescriptor(String imageName){
		ImageDescriptor imageDescriptor;
		try {
			// The path is resolved relative to the bundle root, so "icons/bullet.gif" names a file
			// in that bundle's icons folder. This needs getDefault to be non-null, which holds
			// only while the plugin is started.
			imageDescriptor = ImageDescriptor.createFromURL(new URL(getDefault()
					.getBundle().getEntry("/"), imageName));
		} catch (Exception e) {
			// Any failure, including a malformed URL, is logged and replaced by the missing-image
			// descriptor, so callers never receive null from this method.
			Ras.writeMsg( 4 , e.getMessage(), e);
			imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
		}
		return imageDescriptor;
	}

}
