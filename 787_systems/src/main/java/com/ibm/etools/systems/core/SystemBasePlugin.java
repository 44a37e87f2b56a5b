package com.ibm.etools.systems.core;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Base class of the remote systems tool plug-ins: a UI plug-in known by the id it is given, whose
 * subclass fills the image registry in initializeImageRegistry() when the registry is first used.
 */
public abstract class SystemBasePlugin extends AbstractUIPlugin {

	/** The id the plug-in was created with. */
	protected final String pluginId;

	protected SystemBasePlugin(String pluginId) {
		this.pluginId = pluginId;
	}

	/** A plug-in known by its bundle's name. */
	protected SystemBasePlugin() {
		this(null);
	}

	/**
	 * The resource bundle of the given base name (e.g. "MyResources" for MyResources.properties and
	 * its translations) at the root of the bundle's class path.
	 */
	public static ResourceBundle loadResourceBundle(Bundle bundle, String name) {
		ClassLoader loader = SystemBasePlugin.class.getClassLoader();
		if (bundle != null && bundle.getEntry(name + ".properties") != null) { //$NON-NLS-1$
			try {
				return ResourceBundle.getBundle(name, Locale.getDefault(), new BundleClassLoader(bundle));
			} catch (MissingResourceException e) {
				// falls through to the class path
			}
		}
		return ResourceBundle.getBundle(name, Locale.getDefault(), loader);
	}

	/** Logs an error to the remote systems framework's log. */
	public static void logError(String message) {
		logError(message, null);
	}

	public static void logError(String message, Throwable exception) {
		log(IStatus.ERROR, message, exception);
	}

	public static void logWarning(String message) {
		log(IStatus.WARNING, message, null);
	}

	private static void log(int severity, String message, Throwable exception) {
		Bundle bundle = FrameworkUtil.getBundle(SystemBasePlugin.class);
		if (bundle == null) {
			System.err.println(message);
			if (exception != null)
				exception.printStackTrace();
			return;
		}
		ILog log = Platform.getLog(bundle);
		log.log(new Status(severity, bundle.getSymbolicName(), message, exception));
	}

	/** Loads classes and resources through a bundle. */
	private static class BundleClassLoader extends ClassLoader {
		private final Bundle bundle;

		BundleClassLoader(Bundle bundle) {
			super(null);
			this.bundle = bundle;
		}

		protected Class findClass(String name) throws ClassNotFoundException {
			return bundle.loadClass(name);
		}

		protected java.net.URL findResource(String name) {
			return bundle.getResource(name);
		}
	}

	/** Puts the plug-in's images in its registry; called once, when the registry is first used. */
	protected void initializeImageRegistry() {
	}

	protected void initializeImageRegistry(ImageRegistry reg) {
		initializeImageRegistry();
	}
}
