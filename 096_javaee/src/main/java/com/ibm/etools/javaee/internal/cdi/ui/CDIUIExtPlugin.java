package com.ibm.etools.javaee.internal.cdi.ui;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPluginResourceHandler;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator for this plug-in. The shared instance is only valid between start and stop, so
 * static helpers that reach it must not run outside that window.
 */
public class CDIUIExtPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID =  "com.ibm.etools.javaee.cdi.ext.ui"; //$NON-NLS-1$

    private static CDIUIExtPlugin plugin;

    /**
	 * When the debug option is set the traceInfo method logs its messages.
	 */
	private static boolean traceModeOn = false;


    /**
	 * The constructor
	 */
	public CDIUIExtPlugin() {
		super();
	}

	@Override
	public void start(final BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
		// Tracing is on only when the debug option is exactly "true". Any other value, or an unset
		// option (null), leaves it off.
		traceModeOn = "true".equals(Platform.getDebugOption(PLUGIN_ID + "/debug"));  //$NON-NLS-1$
	}

	@Override
	public void stop(final BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null while the bundle shuts down.
		plugin = null;
        super.stop(context);
	}

    public static void traceInfo(String msg) {
        if (traceModeOn) {
            // Dereferences the shared instance, so calling this with tracing on before start or
            // after stop throws NullPointerException.
            ILog log = CDIUIExtPlugin.plugin.getLog();
            Status s = new Status(IStatus.INFO, PLUGIN_ID, 0, msg, null);
            log.log(s);
        }
    }

    public static boolean isTraceModeOn() {
        return CDIUIExtPlugin.traceModeOn;
    }

    public static CDIUIExtPlugin getDefault() {
        return plugin;
    }

    /**
	 * Logs an error.
	 *
	 * @param message The message to be logged.
	 */
	public static void logError(final String message) {
		// Looks the log up through the bundle id rather than the shared instance, so error and
		// warning logging does not depend on start having run.
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(
                createStatus(IStatus.ERROR, message));
	}

	/**
	 * Logs an error.
	 *
	 * @param message The message to be logged.
	 * @param exception The error exception.
	 */
	public static void logError(final String message, final Throwable exception) {
		IStatus status = createStatus(IStatus.ERROR, message, exception);
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(status);
	}

	/**
	 * Logs a warning.
	 *
	 * @param message The message to be logged.
	 */
	public static void logWarning(final String message) {
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(
                createStatus(IStatus.WARNING, message));
	}

	/**
	 * Logs a warning.
	 *
	 * @param message The message to be logged.
	 * @param exception The error exception.
	 */
	public static void logWarning(final String message, final Throwable exception) {
		IStatus status = createStatus(IStatus.WARNING, message, exception);
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(status);
	}

    public static IStatus createStatus(int severity, String message, Throwable exception) {
        return new Status(severity, PLUGIN_ID, message, exception);
    }

    public static IStatus createStatus(int severity, String message) {
        return createStatus(severity, message, null);
    }

    /**
     * Returns the image URL associated with the specified key.
     */
    public Object getImage(String key) {
        // Declared as Object but always holds a URL or null, the value of getImageURL.
        return getImageURL(key, getBundle());
    }

    /*
     * List of allowable directories under which the icon is located relative to the root directory.
     */
    public static final String[] ICON_DIRS = {"icons/obj16"}; //$NON-NLS-1$

    /**
     * Returns the bundle-relative fully-qualified URL for the icon.
     */
    public static URL getImageURL(String key, Bundle bundle) {
        // The key is a bare name with no extension. The same name is tried as .png first and then
        // as .gif.
        String gif = "/" + key + ".gif"; //$NON-NLS-0$ //$NON-NLS-1$
        String png = "/" + key + ".png"; //$NON-NLS-0$ //$NON-NLS-1$
        IPath gifPath = null;
        IPath pngPath = null;
        // Directories are searched in array order and the first hit wins. PNG is preferred over
        // GIF within each directory.
        for (int i = 0; i < ICON_DIRS.length; i++) {

            gifPath = new Path(ICON_DIRS[i]).append(gif);
            pngPath = new Path(ICON_DIRS[i]).append(png);
            if (Platform.find(bundle, pngPath) != null) {
                try {
                    // Resolved against the bundle root entry, so the URL is bundle-relative rather
                    // than a file system path.
                    return new URL(bundle.getEntry("/"), pngPath.toString()); //$NON-NLS-1$
                } catch (MalformedURLException exception) {
                    // Should never occur
                    logError(exception.toString());
                }
            }else
            if (Platform.find(bundle, gifPath) != null) {

                try {
                    return new URL(bundle.getEntry("/"), gifPath.toString()); //$NON-NLS-1$
                } catch (MalformedURLException exception) {
                    // Should never occur
                    Logger.getLogger().logWarning(J2EEPluginResourceHandler.getString("Load_Image_Error_", new Object[] { key })); //$NON-NLS-1$
                }

            }
        }
        // Null when no directory holds either file, so callers must handle a missing icon.
        return null;
    }

	/**
	 * Gets the image descriptor for a path.
	 *
	 * @param path The name of the icon to which the path points.
	 * @return ImageDescriptor The image descriptor.
	 */
	public static ImageDescriptor getImageDescriptor(final String path) {
		// The path is relative to this plug-in's root. This is a different lookup from
		// getImageURL, which searches ICON_DIRS.
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

}
