package com.ibm.etools.swagger.rest.api.ui;

import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the Swagger UI: shared instance, images under icons/, error logging, and the
 * debug options listener that sets the {@link SwaggerUILogger} flags.
 */
public class SwaggerUIPlugin extends AbstractUIPlugin {

	/** The plug-in id the debug option keys of {@link SwaggerUILogger} start with. */
	public static final String PLUGIN_ID = "com.ibm.etools.restapi.documentation.swagger.ui"; //$NON-NLS-1$

	private static SwaggerUIPlugin plugin;

	public SwaggerUIPlugin() {
		plugin = this;
	}

	public static SwaggerUIPlugin getDefault() {
		return plugin;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		Hashtable<String, String> props = new Hashtable<String, String>();
		props.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		context.registerService(DebugOptionsListener.class.getName(), new SwaggerUILogger(), props);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The image at icons/ + path in this bundle, kept in the plug-in's image registry. */
	public Image getImage(String path) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(path);
		if (image == null) {
			URL url = getBundle().getEntry("icons/" + path); //$NON-NLS-1$
			registry.put(path, url != null ? ImageDescriptor.createFromURL(url) : ImageDescriptor.getMissingImageDescriptor());
			image = registry.get(path);
		}
		return image;
	}

	public static void logError(String message) {
		logError(message, null);
	}

	public static void logError(Throwable t) {
		logError(t.getMessage(), t);
	}

	public static void logError(String message, Throwable t) {
		if (plugin != null) {
			plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message != null ? message : "", t)); //$NON-NLS-1$
		}
	}
}
