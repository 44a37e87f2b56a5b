package com.ibm.etools.portlet.cooperative;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The cooperative portlet plug-in (com.ibm.etools.portlet.cooperative), written for the build: its instance, its
 * images (icons/NAME.gif, as the callers name them without the extension) and its error log.
 */
public class C2aPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.cooperative"; //$NON-NLS-1$

	private static C2aPlugin plugin;

	private static final Logger LOGGER = new Logger();

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static C2aPlugin getPlugin() {
		return plugin;
	}

	public static Logger getLogger() {
		return LOGGER;
	}

	/** The descriptor of icons/NAME.gif in this bundle; the missing-image descriptor when there is none. */
	public ImageDescriptor getImageDescriptor(String name) {
		URL url = getBundle().getEntry("icons/" + name + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
		return url != null ? ImageDescriptor.createFromURL(url) : ImageDescriptor.getMissingImageDescriptor();
	}

	/** The image of icons/NAME.gif, made once and kept in the plug-in's image registry. */
	public Image getImage(String name) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(name);
		if (image == null) {
			registry.put(name, getImageDescriptor(name));
			image = registry.get(name);
		}
		return image;
	}

	/** Writes to the plug-in's log, or to standard error while the plug-in is not running. */
	public static class Logger {
		public void log(Throwable e) {
			write(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(e.getMessage()), e));
		}

		public void logError(String message) {
			write(new Status(IStatus.ERROR, PLUGIN_ID, message));
		}

		private void write(IStatus status) {
			if (plugin != null) {
				plugin.getLog().log(status);
			} else {
				System.err.println(status);
			}
		}
	}
}
