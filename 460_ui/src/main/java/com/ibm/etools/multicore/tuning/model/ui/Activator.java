package com.ibm.etools.multicore.tuning.model.ui;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The Activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.multicore.tuning.model.ui"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The shared instance is published only after the superclass has started, so callers of
		// getDefault never see a half-started plug-in.
		super.start(context);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops so that logging and image lookups stop using the
		// plug-in while it shuts down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault()
	{
		// Null before start and after stop; the static helpers here that do not check for this
		// will throw in that window.
		return plugin;
	}

	/**
	 * Returns an image corresponding to the path passed in. 
	 * In case the image is already registered, this returns that image.
	 * In case the registered image is null, a new image is created.
	 * 
	 * @param strPath
	 * @return
	 */
	public static Image getImage(String strPath)
	{
		// Depends on the plug-in being started, since getDefault is not checked for null here.
		return Activator.getDefault().createImage(strPath);
	}

	/**
	 * Returns the image descriptor for the given file
	 * 
	 * @param path path from the resource bundle of the plugin to the resource file
	 * @return
	 */
	public static ImageDescriptor getImageDescriptor(String path)
	{
		return AbstractUIPlugin.imageDescriptorFromPlugin(Activator.PLUGIN_ID, path);
	}

	/**
	 * Returns the image descriptor for an image file passed
	 * 
	 * @param strImage filename
	 * @return
	 */
	public static ImageDescriptor getImageDescriptorFromFileName(String strImage)
	{
		// Stays null when the plug-in is not running or the file is missing, so callers must
		// handle null.
		ImageDescriptor ret = null;

		Activator act = Activator.getDefault();
		if (act != null)
		{
			Bundle bundle = act.getBundle();
			// A path that is not an entry in this bundle gives a null URL, and then null is
			// returned rather than a broken descriptor.
			URL path = bundle.getEntry(strImage);
			if (path != null)
			{
				ret = ImageDescriptor.createFromURL(path);
			}
		}
		return ret;
	}

	/**
	 * Creates and returns an image based on the path passed. 
	 * In case the icon is already registered to the image registry, it returns that.
	 * 
	 * @param icon
	 * @return
	 */
	private Image createImage(String icon)
	{
		Image image = null;
		ImageDescriptor desc = null;

		ImageRegistry reg = this.getImageRegistry();
		// The registry owns every image put into it and disposes of them with the plug-in, so
		// callers must not dispose the returned image.
		image = reg.get(icon);

		if (image == null)
		{
			desc = Activator.getImageDescriptor(icon);
			if (desc != null)
			{
				// Created only on a cache miss, so each path yields a single image for the life of
				// the plug-in.
				image = desc.createImage();
				reg.put(icon, image);
			}
		}

		return image;
	}

	/**
	 * Logs a plug-in warning.
	 * @param message A message
	 */
	public static void logWarning(String message)
	{
		logWarning(message, null);
	}

	/**
	 * Logs a plug-in warning.
	 * @param message A message
	 * @param ex A throwable associated with the message, or null
	 */
	public static void logWarning(String message, Throwable ex)
	{
		Status status = new Status(IStatus.WARNING, Activator.PLUGIN_ID, IStatus.OK, message, ex);
		Activator.log(status);
	}

	/**
	 * Logs a plug-in error.
	 * @param message A message
	 */
	public static void logError(String message)
	{
		logError(message, null);
	}

	/**
	 * Logs a plug-in error.
	 * @param message A message
	 * @param ex A throwable associated with the message, or null
	 */
	public static void logError(String message, Throwable ex)
	{
		Status status = new Status(IStatus.ERROR, Activator.PLUGIN_ID, IStatus.OK, message, ex);
		Activator.log(status);
	}

	/**
	 * Logs a plug-in informational message.
	 * @param message A message
	 */
	public static void logInfo(String message)
	{
		Status status = new Status(IStatus.INFO, Activator.PLUGIN_ID, IStatus.OK, message, null);
		Activator.log(status);
	}

	/**
	 * Logs a plug-in status message.
	 * @param status A status message.
	 */
	private static void log(IStatus status)
	{
		// Messages logged before start or after stop are dropped silently.
		if (Activator.plugin != null)
		{
			Activator.plugin.getLog().log(status);
		}
	}

	/**
	 * Returns an error-level IStatus object corresponding to a throwable object.
	 * 
	 * @param cause A {@link Throwable}
	 */
	public static IStatus errorStatus(Throwable cause)
	{
		// The message is taken from the throwable, so a null cause throws NullPointerException.
		IStatus status = new Status(IStatus.ERROR, Activator.PLUGIN_ID, IStatus.OK, cause.getMessage(), cause);
		return status;
	}

	/**
	 * Returns an error-level IStatus object corresponding to the specified message string.
	 * 
	 * @param message An error message.
	 */
	public static IStatus errorStatus(String message)
	{
		IStatus status = new Status(IStatus.ERROR, Activator.PLUGIN_ID, message);
		return status;
	}
}
