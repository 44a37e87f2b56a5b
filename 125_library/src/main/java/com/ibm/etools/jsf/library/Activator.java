/*
 * Finds the plug-in's icons by name, caches their images in the image registry and logs errors,
 * with a shared instance set between start and stop.
 */
package com.ibm.etools.jsf.library;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The JSF library plug-in: its images (icons/full/obj16/&lt;name&gt;.gif) and its log. */
public class Activator extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.jsf.library"; //$NON-NLS-1$
	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	public ImageDescriptor getImageDescriptor(String name) {
		// A name such as "library" resolves to icons/full/obj16/library.gif; without a bundle or
		// with no such file the url stays null.
		URL url = getBundle() == null ? null : FileLocator.find(getBundle(), new Path("icons/full/obj16/" + name + ".gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
		// Returning the missing-image descriptor instead of null keeps getImage1 from putting null
		// into the registry.
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}

	/** The image of the given name, kept in the plug-in's image registry. */
	public Image getImage1(String name) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(name);
		if (image == null) {
			registry.put(name, getImageDescriptor(name));
			image = registry.get(name);
		}
		return image;
	}

	public static void log(Throwable t) {
		// String.valueOf turns a null message into the text "null", so the status always has a
		// message.
		Status status = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, String.valueOf(t.getMessage()), t);
		// Before start or after stop there is no shared instance, so the error goes to standard
		// error instead.
		if (plugin != null)
			plugin.getLog().log(status);
		else
			t.printStackTrace();
	}
}
