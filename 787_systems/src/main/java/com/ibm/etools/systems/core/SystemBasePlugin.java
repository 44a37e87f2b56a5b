package com.ibm.etools.systems.core;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageFile;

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
	/** The plug-in's resource bundle of the name (a .properties file in the bundle). */
	public ResourceBundle loadResourceBundle(String name) {
		return loadResourceBundle(getBundle(), name);
	}

	/** The bundle's text of the key; the key itself when the bundle or the key is missing. */
	public static String getString(ResourceBundle bundle, String key) {
		if (bundle == null)
			return key;
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Reads a message file (XML: components, subcomponents, messages) from the bundle; null, and
	 * the error logged, when it is missing or not well formed.
	 */
	public static SystemMessageFile loadMessageFile(Bundle bundle, String name) {
		URL url = bundle == null ? null : bundle.getEntry(name);
		if (url == null) {
			logError("Message file " + name + " not found"); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		try {
			InputStream in = url.openStream();
			try {
				return new SystemMessageFile(name, in, null);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			logError("Message file " + name + " could not be read", e); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
	}

	/** The message of the id in the file; a message naming the id when the file or the id is missing. */
	public static SystemMessage getMessage(SystemMessageFile file, String id) {
		SystemMessage message = file == null ? null : file.getMessage(id);
		if (message == null)
			message = new SystemMessage(id, 'E', "Message " + id + " not found.", null); //$NON-NLS-1$ //$NON-NLS-2$
		return message;
	}

	/**
	 * The image descriptor of a key of the plug-in's image registry; a key not in the registry is
	 * a path in the bundle (icons/...), read and registered under it.
	 */
	public ImageDescriptor getImageDescriptor(String key) {
		ImageRegistry registry = getImageRegistry();
		ImageDescriptor descriptor = registry.getDescriptor(key);
		if (descriptor == null) {
			descriptor = imageDescriptorFromPlugin(getSymbolicName(), key);
			if (descriptor == null)
				descriptor = ImageDescriptor.getMissingImageDescriptor();
			registry.put(key, descriptor);
		}
		return descriptor;
	}

	/** The image of a key (see getImageDescriptor). */
	public Image getImage(String key) {
		getImageDescriptor(key);
		return getImageRegistry().get(key);
	}

	/** The plug-in's id: its bundle's symbolic name. */
	public String getSymbolicName() {
		return getBundle() != null ? getBundle().getSymbolicName() : pluginId;
	}

	public static void logInfo(String message) {
		log(IStatus.INFO, message, null);
	}

	/** Logs a debugging note as information, prefixed with where it comes from (a class name). */
	public static void logDebugMessage(String prefix, String message) {
		logInfo(prefix + ": " + message); //$NON-NLS-1$
	}

	/** The active workbench window; null without a workbench or an active window. */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		if (!PlatformUI.isWorkbenchRunning())
			return null;
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	/** The shell of the active workbench window; null when there is none. */
	public static Shell getActiveWorkbenchShell() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window == null ? null : window.getShell();
	}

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

	/** The folder of the plug-in's icons, relative to its bundle. */
	public String getIconPath() {
		return "icons/"; //$NON-NLS-1$
	}

	/**
	 * Registers under an id the image at a path in the plug-in's bundle (a missing image when the
	 * bundle has none there).
	 */
	public ImageDescriptor putImageInRegistry(String id, String path) {
		ImageDescriptor descriptor = imageDescriptorFromPlugin(getSymbolicName(), path);
		if (descriptor == null)
			descriptor = ImageDescriptor.getMissingImageDescriptor();
		getImageRegistry().put(id, descriptor);
		return descriptor;
	}

	/** Puts the plug-in's images in its registry; called once, when the registry is first used. */
	protected void initializeImageRegistry() {
	}

	protected void initializeImageRegistry(ImageRegistry reg) {
		initializeImageRegistry();
	}

	/** The workspace. */
	public static org.eclipse.core.resources.IWorkspace getWorkspace() {
		return org.eclipse.core.resources.ResourcesPlugin.getWorkspace();
	}

	/** The root of the workspace. */
	public static org.eclipse.core.resources.IWorkspaceRoot getWorkspaceRoot() {
		return getWorkspace().getRoot();
	}

	/** The framework's core plug-in (the shared instance of the remote systems core). */
	public static SystemBasePlugin getBaseDefault() {
		return SystemPlugin.getDefault();
	}


}
