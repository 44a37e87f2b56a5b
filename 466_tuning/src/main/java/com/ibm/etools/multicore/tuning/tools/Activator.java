/*
 * Manages the plug-in's life cycle: start records the running instance in a static field and
 * starts the repeating-activity listener, while stop clears that field before stopping the
 * listener. The static image helpers look images up in the plug-in's image registry, and the
 * logging helpers wrap messages in statuses that reach the plug-in log only while an instance is
 * recorded.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.tools.hotspots.RepeatingActivityListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 * 
 */
public class Activator extends AbstractUIPlugin {

	private static Activator plugin;

	public static final String PLUGIN_ID = "com.ibm.etools.multicore.tuning.tools"; //$NON-NLS-1$

	public static Activator getDefault() {
		return plugin;
	}
	
	/**
	 * Needs a started plug-in, since getDefault() returns null before start and after stop.
	 */
	public static Image getImage(String strPath) {
		return getDefault().createImage(strPath);
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	private Image createImage(String strPath) {
		ImageRegistry imgReg = getImageRegistry();
		Image img = imgReg.get(strPath);
		// On a registry miss, a fresh image is created from the plug-in's descriptor for the same
		// path.
		if (img == null) { // if image not in registry
			ImageDescriptor imd = getImageDescriptor(strPath);
			img = imd.createImage();
		}
		return img;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		RepeatingActivityListener.startListeneing();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		RepeatingActivityListener.stopListeneing();
		super.stop(context);
	}
	
	public static void logWarning(String message) {
		logWarning(message, null);
	}

	public static void logWarning(String message, Throwable ex) {
		log(new Status(IStatus.WARNING, PLUGIN_ID, 0, message, ex));
	}

	public static void logError(String message) {
		logError(message, null);
	}

	public static void logError(String message, Throwable ex) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, ex));
	}

	public static void logInfo(String message) {
		log(new Status(IStatus.INFO, PLUGIN_ID, message));
	}
	
	private static void log(IStatus status) {
		// Before start and after stop the field is null, so the status is silently dropped.
		if (plugin != null) {
			plugin.getLog().log(status);
		}
	}
}
