/*
 * Plugin activator that keeps its own instance in a static field for getDefault and requests a
 * product license once the bundle has started. It also loads gif icons from the bundle's icons
 * folder into the image registry the first time each one is asked for.
 */
package com.ibm.etools.linksfixup;

import com.ibm.cic.licensing.common.LicenseCheck;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class LinkFixupPlugin extends AbstractUIPlugin {

	private static LinkFixupPlugin migrationPlugin;

	public LinkFixupPlugin() {
		super();
		// getDefault returns null until this constructor has run.
		migrationPlugin = this;
	}
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
		//Request the product license for this plugin.
		LicenseCheck.requestLicense(this, "com.ibm.etools.webtools.feature", "7.0.0"); //$NON-NLS-1$//$NON-NLS-2$
	}
	
	
	/**
	 * Method getActiveWorkbenchWindow.
	 * 
	 * @return IWorkbenchWindow
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return getDefault().getWorkbench().getActiveWorkbenchWindow();
	}
	
	/**
	 * Method getDefault.
	 * 
	 * @return LinkFixupPlugin
	 */
	public static LinkFixupPlugin getDefault() {
		return migrationPlugin;
	}
	
	public Image getImage(String key) {
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get(key);
		// The descriptor is built and registered only on the first request for a key; later calls
		// reuse the cached Image.
		if (image == null) {
			imageRegistry.put(key, getImageDescriptor(key));
			image = imageRegistry.get(key);
		}
		return image;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}


	public ImageDescriptor getImageDescriptor(String key) {
		ImageDescriptor imageDescriptor = null;
		try {
			// The key names a file relative to the bundle root, so key "run" resolves to
			// icons/run.gif.
			imageDescriptor = ImageDescriptor.createFromURL(new URL(getBundle().getEntry("/"), new StringBuffer("icons/").append(key).append(".gif").toString())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MalformedURLException ex) {
			// On a malformed URL the error is logged and a null descriptor is returned.
			Logger.logException(ex);
		}
		return imageDescriptor;
	}


}
