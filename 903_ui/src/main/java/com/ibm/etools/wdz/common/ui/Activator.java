package com.ibm.etools.wdz.common.ui;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class Activator extends AbstractUIPlugin {
	
	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 " + //$NON-NLS-1$
	                                       "(C) Copyright Examplesoft Ltd. 2006 All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - " + //$NON-NLS-1$
	                                       "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
	                                       "GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	
	/** Used for sighting bugs.  This should be set to false. */
	private final static boolean             debug  = false;
	
	private static Activator                 plugin;
	public         ResourceBundle         resourceBundle;
	
	
	//========================================================
	
	public Activator() {
		plugin = this;
	}
	
	public void start( BundleContext context ) throws Exception {
		super.start(context);
	}
	
	public void stop( BundleContext context ) throws Exception {
		super.stop(context);
		plugin = null;
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	
	
	public static ImageDescriptor getImageDescriptor( String path ) {
		return AbstractUIPlugin.imageDescriptorFromPlugin( "com.ibm.etools.est.common.ui", path); //$NON-NLS-1$
	}
	
	//=================================================================
	
	/**
	 * The constructor.
	 */
	public Activator(Bundle bundle)
	{
		super();
		plugin = this;
        try {
            resourceBundle =
                ResourceBundle.getBundle("com.ibm.etools.est.common.ui.EstCommonUiPluginResources");
        } catch (MissingResourceException x) {
            resourceBundle = null;
        }
	}
     
    public static Image getImage( String imageName )
    {
    	Image img = null;
    	
    	img = getDefault().getImageRegistry().get( imageName );

    	if( img == null ) {
    		// Not an image from this class' image list.
    		// Perhaps it's a shared image within the general workbench.
    		img = getDefault().getWorkbench().getSharedImages().getImage( imageName );
    	}
    	
    	return img;
    }
     
    protected void initializeImageRegistry( ImageRegistry reg ) {
        /* For each image in the Images.imagelist, plug it into the registry.
           This provides an efficient way for us to store and reuse our images,
           while still retaining a neat way to mark the images.
        */
    	
        for (int i = 0; i < Images.imagelist.length; i++) {
            reg.put( Images.imagelist[ i ], createImageDescriptor(Images.imagelist[i]));
        }
    }
    
    /**
     * Creates an image descriptor for an image file inside this plugin. If the
     * descriptor cannot be created, the missing image descriptor is returned.
     * 
     * @param name The path of the image, relative to the plugin root.
     */
    public static ImageDescriptor createImageDescriptor(String name) {
        try {
            return ImageDescriptor.createFromURL(new URL(getDefault().getBundle().getEntry("/"), name));
        } catch (Exception e) {
            e.printStackTrace();
            return ImageDescriptor.getMissingImageDescriptor();
        }
    }

	/**
	 * Returns an image descriptor for a system image.
	 * e.g., elements16/folder.gif
	 * 
	 * @param relativePath
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor getSystemImageDescriptor(String relativePath) {
		String iconPath = "icons/full/"; //$NON-NLS-1$
		
		return imageDescriptorFromPlugin("org.eclipse.ui", iconPath + relativePath); //$NON-NLS-1$
	}
    
}
