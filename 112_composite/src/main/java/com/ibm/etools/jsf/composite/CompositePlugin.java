/*
 * Runs the composite plug-in's bundle lifecycle and shared services. start installs the resource
 * listener and then records the shared instance; stop uninstalls the listener and clears that
 * instance. Icons are loaded from the bundle's icons folder and cached in the UI image registry.
 * Error logging goes through the shared instance's log, so it depends on start having run.
 */
package com.ibm.etools.jsf.composite;

import com.ibm.etools.jsf.composite.internal.builder.CompositeResourceListener;
import com.ibm.etools.jsf.composite.internal.nls.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class CompositePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.jsf.composite"; //$NON-NLS-1$

	/**
	 * Shared instance, set at the end of start and reset to null in stop, so getDefault returns
	 * null outside that window.
	 */
	private static CompositePlugin plugin;
	
	public CompositePlugin() {
		super();
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		CompositeResourceListener.install();
		plugin = this;
	}
	
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		CompositeResourceListener.uninstall();
		plugin = null;
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static CompositePlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Returns an image and create it if necessary.
	 */
	public Image getImage1(String key) {
		ImageRegistry registry = getImageRegistry();
		Image result = registry.get(key);
		// A cached entry can outlive its image; it is removed because ImageRegistry.put rejects a
		// key that is already registered.
		if (result != null && result.isDisposed()) {
			registry.remove(key);
			result = null;
		}
		if (result == null) {
			// The registry builds the image lazily from the descriptor, e.g. key "folder" loads
			// icons/folder.gif from the bundle.
			registry.put(key, getImageDescriptor(key));
			result = registry.get(key);
		}
		return result;
	}
	
	public ImageDescriptor getImageDescriptor(String key) {
		ImageDescriptor result = ImageDescriptor.createFromURL(getBundle().getEntry("icons/" + key + ".gif")); //$NON-NLS-1$ //$NON-NLS-2$
		return result;
	}

	public static void log(Throwable e) {
		// Wraps the throwable in an ERROR status whose message is the ErrorThrown text bound to
		// the plug-in id.
		log(new Status(IStatus.ERROR, ICompositeConstants.PLUGIN_ID, Messages.bind(Messages.ErrorThrown, ICompositeConstants.PLUGIN_ID), e));		//$NON-NLS-1$
	}
	
	private static void log(IStatus status) {
		// Reaches the log through the shared instance.
		getDefault().getLog().log(status);
	}
}
