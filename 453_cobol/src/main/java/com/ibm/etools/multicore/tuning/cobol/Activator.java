/*
 * Provides the plug-in's lifecycle singleton and image lookups from its bundle. start and stop set
 * and clear the shared instance, and getImage builds each image once per path and keeps it in the
 * plug-in's image registry for later calls.
 */
package com.ibm.etools.multicore.tuning.cobol;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.multicore.tuning.cobol"; //$NON-NLS-1$
	private static Activator plugin = null;
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}
	
	public static Activator getDefault(){
		return plugin;
	}
	
	/**
	 * Requires the plug-in to be started, because it goes through the shared instance; repeated
	 * calls with the same path return the same Image object.
	 */
	public static Image getImage(String strPath){
		return getDefault().createImage(strPath);
	}
	
	public static ImageDescriptor getImageDescriptor (String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	/**
	 * Returns null when the plug-in is not active or when the bundle has no entry at the given
	 * path.
	 */
	public static ImageDescriptor getImageDescriptorFromFileName(String strImage){
		Activator activator = getDefault();
		if (activator != null) {
			Bundle bundle = activator.getBundle();
			URL path = bundle.getEntry(strImage);
			if (path != null)
				return ImageDescriptor.createFromURL(path);
		}
		return null;
	}
	
	private Image createImage(String strPath){
		// images are cached in the plugin's image registry
		ImageRegistry reg = this.getImageRegistry();
		Image image = reg.get(strPath);
		// A path that resolves to no descriptor leaves image null and caches nothing, so the path
		// is looked up again on the next call.
		if (image == null)
        {	
			ImageDescriptor imgDesc = getImageDescriptor(strPath);
            if (imgDesc != null)
            {
                image = imgDesc.createImage();
                reg.put(strPath, image);
            }
        }
        return image;
	}
	
}
