package com.ibm.etools.sdo.jdbc.ui.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The SDO relational (JDBC mediator) tools UI plug-in: its images, read by name from icons/, and
 * its log.
 */
public class JDBCUiPlugin extends AbstractUIPlugin {
	/** The plug-in id, as its bundle is named. */
	public static final String PLUGIN_ID = "com.ibm.etools.sdo.jdbc.ui"; //$NON-NLS-1$

	private static JDBCUiPlugin plugin;

	public JDBCUiPlugin() {
		plugin = this;
	}

	public static JDBCUiPlugin getDefault() {
		return plugin;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The descriptor of an image file of this plug-in, by its path (for example icons/x.gif). */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	protected void initializeImageRegistry(ImageRegistry reg) {
		reg.put("jdbcmediator", getImageDescriptor("icons/jdbcmediator.gif")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The image icons/&lt;name&gt;.gif, loaded once; null when the plug-in is not running or has
	 * no such image.
	 */
	public static Image getImage(String name) {
		if (plugin == null) {
			return null;
		}
		ImageRegistry images = plugin.getImageRegistry();
		Image image = images.get(name);
		if (image == null) {
			ImageDescriptor d = getImageDescriptor("icons/" + name + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
			if (d != null) {
				images.put(name, d);
				image = images.get(name);
			}
		}
		return image;
	}

	/** Logs an error with the given code and message (and cause, if any) to the plug-in's log. */
	public static void logError(int code, String message, Throwable exception) {
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, code, message != null ? message : "", exception); //$NON-NLS-1$
		if (plugin != null) {
			plugin.getLog().log(status);
		} else {
			System.err.println(status);
		}
	}
}
