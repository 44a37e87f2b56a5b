package com.ibm.etools.serverattach.v4.internal;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.Trace;

import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plugin class.
 */
public class RemoteV4ServerAttachPlugin extends AbstractUIPlugin {
	/**
	 * Set by the constructor; getInstance() returns null until the plugin has been constructed.
	 */
	private static RemoteV4ServerAttachPlugin singleton;
	
	/**
	 * Mirrors the descriptors put into the image registry so getImageDescriptor can return the
	 * descriptor rather than a created Image.
	 */
	protected Map imageDescriptors = new HashMap();
	
	/**
	 * Install location of the plugin, set in the constructor; icon URLs are resolved relative to
	 * it.
	 */
	private static URL ICON_BASE_URL;
	/**
	 * Chosen in createImageRegistry from the display colour depth; registerImage depends on it
	 * being set first.
	 */
	private static String BASE_URL;
	private static final String URL_CLCL = "clcl16/"; //$NON-NLS-1$
	private static final String URL_ELCL = "elcl16/"; //$NON-NLS-1$
	private static final String URL_DLCL = "dlcl16/"; //$NON-NLS-1$
	private static final String URL_CTOOL = "ctool16/"; //$NON-NLS-1$
	private static final String URL_ETOOL = "etool16/"; //$NON-NLS-1$
	private static final String URL_DTOOL = "dtool16/"; //$NON-NLS-1$
	private static final String URL_OBJ = "obj16/"; //$NON-NLS-1$
	private static final String URL_WIZBAN = "wizban/"; //$NON-NLS-1$
	
	public static final String PLUGIN_ID = "com.ibm.etools.serverattach.v4"; //$NON-NLS-1$
	public static final String INSTANCE_EXTENSION = "sai"; //$NON-NLS-1$
	public static final String CONFIGURATION_EXTENSION = "sac"; //$NON-NLS-1$
	
	public static final String IMG_V4_SERVER = "v4Server"; //$NON-NLS-1$
	public static final String IMG_V4_CONFIG = "v4Config"; //$NON-NLS-1$
	public static final String IMG_WIZ_SERVER_V4 = "v4ServerWizard"; //$NON-NLS-1$
	public static final String IMG_WIZ_CONFIG_V4 = "v4ConfigWizard"; //$NON-NLS-1$
	
	/**
	 * Version the startup check expects; a different installed version is only traced, never
	 * rejected.
	 */
	private static final PluginVersionIdentifier PLUGIN_VERSION = new PluginVersionIdentifier("5.0.0");
	
	private static final String IBMCopyRight = "(C) Copyright Northwind Labs 2002, 2003. All rights reserved.";

	/**
	 * Creates the plugin and remembers its install location for icon lookup.
	 * @param descriptor org.eclipse.core.runtime.IPluginDescriptor
	 */
	public RemoteV4ServerAttachPlugin() {
		super();
		// Publishes this instance for the static helpers, which all go through getInstance().
		singleton = this;
		// Must be set before the image registry is created, because registerImage resolves every
		// icon URL against it.
		ICON_BASE_URL = getBundle().getEntry("/");
	}
	
	/**
	 * Writes a log message.
	 * 
	 * @param status a status object
	 */
	public static void log(IStatus status) {
		((Plugin) getInstance()).getLog().log(status);
	}
	
	/**
	 * Initialize the image registry by declaring all of the required graphics. This involves
	 * creating ImageDescriptors for use later in the plug-in lifecycle.
	 */
	protected ImageRegistry createImageRegistry() {
		ImageRegistry registry = super.createImageRegistry();
		// More than 4 bits of icon depth selects the full colour icon set; otherwise the basic set
		// is used.
		if (Display.getCurrent().getIconDepth() > 4)
			BASE_URL = "icons/full/"; //$NON-NLS-1$
		else
			BASE_URL = "icons/basic/"; //$NON-NLS-1$
	
		// Each key is registered in both the registry and imageDescriptors, so getImage and
		// getImageDescriptor agree on the same keys.
		registerImage(registry, IMG_V4_SERVER, URL_OBJ + "ws4_server_obj.gif");
		registerImage(registry, IMG_V4_CONFIG, URL_OBJ + "ws4_config_obj.gif");
		registerImage(registry, IMG_WIZ_SERVER_V4, URL_WIZBAN + "ws4_server_wiz.gif");
		registerImage(registry, IMG_WIZ_CONFIG_V4, URL_WIZBAN + "ws4_config_wiz.gif");
		
		return registry;
	}
	
	/**
	 * Returns the shared image for the given key.
	 * This convience method only works for images that were
	 * registed in the image registry. See getImageRegistry for details.
	 *
	 * @return Image
	 */
	public static Image getImage(String key) {
		// The registry is created lazily on first access, which triggers createImageRegistry.
		return ((AbstractUIPlugin) getInstance()).getImageRegistry().get(key);
	}
	
	/**
	 * Returns the image descriptor for the given key.
	 * This convience method only works for images that were
	 * registed in the image registry. See getImageRegistry for details.
	 *
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		try {
			((AbstractUIPlugin) getInstance()).getImageRegistry();
			return (ImageDescriptor)getInstance().imageDescriptors.get(key);
		} catch (Exception e) {
			// Any failure, including no plugin instance, yields null instead of an exception.
			return null;
		}
	}
	
	/**
	 * Returns the singleton instance of the RemoteV4ServerAttachPlugin class.
	 * 
	 * @return a RemoteV4ServerAttachPlugin object, or null
	 */
	public static RemoteV4ServerAttachPlugin getInstance() {
		return singleton;
	}
	
	private void registerImage(ImageRegistry registry, String key, String path) {
		try {
			// Resolves to install URL + icons/full or icons/basic + path, e.g.
			// icons/full/obj16/ws4_server_obj.gif.
			ImageDescriptor descriptor = ImageDescriptor.createFromURL(new URL(ICON_BASE_URL, BASE_URL + path));
			registry.put(key, descriptor);
			imageDescriptors.put(key, descriptor);
		} catch (Exception e) {
			// A bad icon is traced and skipped, so the key is then missing from both the registry
			// and the map.
			Trace.trace("Error registering image", e);
		}
	}
	
	/**
	 * Start the plugin.
	 */
	public void start(org.osgi.framework.BundleContext context) throws Exception {
		super.start(context);
		startup();
	}

	public void startup() throws CoreException {
		Trace.trace("----->----- Remote v4 server attach plugin startup ----->-----");
		super.startup();
		
		org.osgi.framework.Bundle des = getBundle();
		Trace.trace(ServerUtil.CONFIG, des.getSymbolicName() + " - " + new PluginVersionIdentifier(des.getVersion().toString()) + " - " + new Date());
		
		// A version mismatch only logs a warning; startup carries on.
		if (!PLUGIN_VERSION.equals(new PluginVersionIdentifier(des.getVersion().toString()))) {
			Trace.trace(ServerUtil.CONFIG, "Runtime mismatch. Expecting version: " + PLUGIN_VERSION);
		}
		Trace.trace("-----<----- Remote v4 server attach plugin startup complete -----<-----");
	}
	
	/**
	 * Display an error dialog with a given message filled in.
	 * 
	 * @param title the title bar text of the dialog, or null if the default title
	 *    should be used
	 * @param message the message to be displayed
	 */
	public static void displayError(String title, String message) {
		if (title == null)
			title = RemoteServerAttachPlugin.getResource("%errorTitle");
	
		final String dialogTitle = title;
		final String dialogMessage = message;
		// getShell can return null when no open workbench window exists, and then the next line
		// throws.
		final Shell shell = getInstance().getShell();
		// syncExec runs the dialog on the UI thread and blocks the caller until it is closed, so
		// this can be called from any thread.
		shell.getDisplay().syncExec(new Runnable() { 
			public void run() {
				MessageDialog.openError(shell, dialogTitle, dialogMessage);
			}
		});
	}
	
	/**
	 * Display an error dialog with a given message filled in.
	 * 
	 * @param title the title bar text of the dialog, or null if the default title
	 *    should be used
	 * @param message the message to be displayed
	 * @param status a structured status object to be displayed
	 */
	public static void displayErrorWithDetails(String title, String message, final IStatus status) {
		if (title == null)
			title = RemoteServerAttachPlugin.getResource("%errorTitle");
	
		final String dialogTitle = title;
		final String dialogMessage = message;
		final Shell shell = getInstance().getShell();
		shell.getDisplay().syncExec(new Runnable() { 
			public void run() {
				ErrorDialog.openError(shell, dialogTitle, dialogMessage, status);
			}
		});
	}
	
	/**
	 * Return the current Shell.
	 * 
	 * @return the shell of the first workbench window, or null
	 */
	public Shell getShell() {
		IWorkbench workbench = getWorkbench();
		if (workbench != null) {
			IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
			// Only the first workbench window is considered.
			if (windows != null && windows.length > 0) {
				Shell shell = windows[0].getShell();
				// A disposed shell is treated as none, and null is returned.
				if (!shell.isDisposed())
					return shell;
			}
		}
		return null;
	}
}
