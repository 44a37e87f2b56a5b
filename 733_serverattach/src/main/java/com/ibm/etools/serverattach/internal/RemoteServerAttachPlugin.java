package com.ibm.etools.serverattach.internal;

import com.ibm.etools.server.core.ServerUtil;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RemoteServerAttachPlugin extends AbstractUIPlugin {
	/** Contains the singleton instance.*/
	private static RemoteServerAttachPlugin singleton;
	protected Map imageDescriptors = new HashMap();
	private static URL ICON_BASE_URL;
	private static String BASE_URL;
	private static final String URL_CLCL = "clcl16/";
	private static final String URL_ELCL = "elcl16/";
	private static final String URL_DLCL = "dlcl16/";
	private static final String URL_CTOOL = "ctool16/";
	private static final String URL_ETOOL = "etool16/";
	private static final String URL_DTOOL = "dtool16/";
	private static final String URL_OBJ = "obj16/";
	private static final String URL_WIZBAN = "wizban/";
	public static final String PLUGIN_ID = "com.ibm.etools.serverattach";
	public static final String INSTANCE_EXTENSION = "sai";
	public static final String CONFIGURATION_EXTENSION = "sac";
	public static final String IMG_CONFIG = "configuration";
	public static final String IMG_SERVER = "server";
	public static final String IMG_WIZ_SERVER = "serverWizard";
	public static final String IMG_WIZ_CONFIG = "configurtionWizard";

	public static final String EXTENSION = "serverAttach";
	public static final String SERVER_ATTRIBUTE = "server";
	public static final String CONFIG_ATTRIBUTE = "configuration";
	public static final String VERSION_ATTRIBUTE = "version";

	public static Hashtable serverHashtable;
	private static final PluginVersionIdentifier PLUGIN_VERSION = new PluginVersionIdentifier("5.0.0");
	private static final String IBMCopyRight = ContextIds.IBMCopyRight;
	/**
	 * RemoteServerAttachPlugin constructor.
	 * 
	 * @param descriptor
	 *            org.eclipse.core.runtime.IPluginDescriptor
	 */

	public RemoteServerAttachPlugin() {
		super();
		// The static accessors depend on this singleton, and getExtensions below already uses it,
		// so it must be set before the extension scan.
		singleton = this;
		ICON_BASE_URL = getBundle().getEntry("/");

		IConfigurationElement[] cf = getExtensions(EXTENSION);
		int size = cf.length;
		serverHashtable = new Hashtable();
		for (int i = 0; i < size; i++) {
			// A later extension with the same version attribute replaces an earlier one. Hashtable
			// rejects null, so an extension without a version attribute makes this constructor
			// throw.
			serverHashtable.put(cf[i].getAttribute(VERSION_ATTRIBUTE), cf[i]);
		}
	}
	/**
	 * The log static method is used by UI elements to write status to the
	 * plugins log.
	 * 
	 * @param status
	 *            The status to write to the log
	 */
	public static void log(IStatus status) {
		((Plugin) getInstance()).getLog().log(status);
	}

	/**
	 * Create and populate the ImageRegistry for the plugin.
	 */
	protected ImageRegistry createImageRegistry() {
		ImageRegistry registry = super.createImageRegistry();

		// Deeper displays get the full-colour icon set. Displays of 4 bits or less use the basic
		// set. Display.getCurrent() is null off the UI thread, so this must run on it.
		if (Display.getCurrent().getIconDepth() > 4) {
			BASE_URL = "icons/full/";
		} else {
			BASE_URL = "icons/basic/";
		}

		registerImage(registry, IMG_CONFIG, URL_OBJ + "config_obj.gif");
		registerImage(registry, IMG_SERVER, URL_OBJ + "server_obj.gif");
		registerImage(registry, IMG_WIZ_SERVER, URL_WIZBAN + "server_wiz.gif");
		registerImage(registry, IMG_WIZ_CONFIG, URL_WIZBAN + "config_wiz.gif");
		return registry;
	}

	public static Image getImage(String key) {
		return ((AbstractUIPlugin) getInstance()).getImageRegistry().get(key);
	}

	public static ImageDescriptor getImageDescriptor(String key) {
		try {
			// makes sure the registry, and with it the descriptor map, is populated
			((AbstractUIPlugin) getInstance()).getImageRegistry();
			return (ImageDescriptor) getInstance().imageDescriptors.get(key);
		} catch (Exception e) {
			return null;
		}
	}

	public static RemoteServerAttachPlugin getInstance() {
		return singleton;
	}
	/**
	 * Get a String from the resources.
	 * 
	 * @return java.lang.String - the translatable string with the given key
	 * @param key
	 *            java.lang.String
	 */

	public static String getResource(String key) {
		try {
			return Platform.getResourceString(((Plugin) getInstance()).getBundle(), key);
		} catch (Exception e) {
			// If the plugin is not running or lookup fails, the key itself is returned so the
			// caller still has some text.
			return key;
		}
	}

	/**
	 * Get a String from the resources, and create a MessageFormat from specific
	 * arguments.
	 * 
	 * @return java.lang.String - the translatable string with the given key
	 * @param key
	 *            java.lang.String - the key name of the string
	 * @param args
	 *            java.lang.Object[] - the arguments for the message
	 */
	public static String getResource(String key, Object[] args) {
		try {
			return MessageFormat.format(getResource(key), args);
		} catch (Exception e) {
			// A malformed pattern falls back to the raw key, not the lookup result.
			return key;
		}
	}
	/**
	 * Get a String from the resources, and create a MessageFormat from a
	 * specific argument.
	 * 
	 * @return java.lang.String - the translatable string with the given key
	 * @param key
	 *            java.lang.String - the key name of the string
	 * @param arg
	 *            java.lang.String - the argument for the message
	 */
	public static String getResource(String key, String arg) {
		try {
			return MessageFormat.format(getResource(key), new String[] { arg });
		} catch (Exception e) {
			return key;
		}
	}
	/**
	 * No default preferences are set.
	 * 
	 * @param store
	 *            org.eclipse.jface.preference.IPreferenceStore
	 */

	protected void initializeDefaultPreferences(IPreferenceStore store) {
	}
	private void registerImage(ImageRegistry registry, String key, String fileName) {
		try {
			// Icon paths resolve as install URL + icon set + folder + file, e.g.
			// "icons/full/obj16/config_obj.gif". A bad URL is traced and the image is simply not
			// registered.
			ImageDescriptor id = ImageDescriptor.createFromURL(new URL(ICON_BASE_URL, BASE_URL + fileName));
			registry.put(key, id);
			imageDescriptors.put(key, id);
		} catch (Exception e) {
			Trace.trace("Error registering image", e);
		}
	}

	public void start(org.osgi.framework.BundleContext context) throws Exception {

		super.start(context);

		startup();

	}


	public void startup() throws CoreException {
		Trace.trace("----->----- Remote server attach plugin startup " + "----->-----");
		super.startup();

		// startup trace
		org.osgi.framework.Bundle pd = getBundle();
		Trace.trace(ServerUtil.CONFIG, pd.getSymbolicName() + " - " + new PluginVersionIdentifier(pd.getVersion().toString()) + " - " + new Date());
		// A version mismatch is only traced and does not stop startup.
		if (!PLUGIN_VERSION.equals(new PluginVersionIdentifier(pd.getVersion().toString())))
			Trace.trace(ServerUtil.CONFIG, "Runtime mismatch. Expecting version: " + PLUGIN_VERSION);

		Trace.trace("-----<----- Remote server attach plugin startup complete -----<-----");
	}
	/**
	 * Get a list of extensions according to the specified extension point ID.
	 */
	protected static IConfigurationElement[] getExtensions(String extensionPointID) {
		IExtensionPoint extensionPoint =
			Platform.getExtensionRegistry().getExtensionPoint(((Plugin) getInstance()).getBundle().getSymbolicName(), extensionPointID);
		// The extension point is looked up by its simple id in this plugin's own descriptor.
		return extensionPoint.getConfigurationElements();
	}
	/**
	 * Opens a message-only error dialog; may be called from a non-UI thread.
	 * 
	 * @param title
	 *            java.lang.String
	 * @param message
	 *            java.lang.String
	 */

	public static void displayError(String title, final String message) {
		if (title == null)
			title = getResource("%errorTitle");

		final String dialogTitle = title;
		final String dialogMessage = message;
		// getShell can return null when no workbench window is open. The dialog methods then fail
		// on shell.getDisplay().
		final Shell shell = getInstance().getShell();
		// syncExec blocks the caller until the dialog closes, so these methods are usable from
		// background threads.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				MessageDialog.openError(shell, dialogTitle, dialogMessage);
			}
		});
	}

	/**
	 * Display an error with details; may be called from a non-UI thread.
	 * 
	 * @param title
	 *            java.lang.String
	 * @param message
	 *            java.lang.String
	 * @param status
	 *            org.eclipse.core.runtime.IStatus
	 */

	public static void displayErrorWithDetails(String title, String message, final IStatus status) {
		if (title == null)
			title = getResource("%errorTitle");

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
	 * Display a warning dialog; may be called from a non-UI thread.
	 * 
	 * @param title
	 *            java.lang.String
	 * @param message
	 *            java.lang.String
	 */

	public static boolean displayYesNoWarning(String title, final String message) {
		if (title == null)
			title = RemoteServerAttachPlugin.getResource("%fixProjectsTitle");

		final String dialogTitle = title;
		final String dialogMessage = message;
		final Shell shell = getInstance().getShell();
		final MessageDialog dialog =
			new WarningYesNoDialog(
				shell,
				dialogTitle,
				null,
				dialogMessage,
				MessageDialog.WARNING,
				new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL },
				0);

		// The dialog is built on the calling thread but opened on the UI thread. The answer is
		// read only after syncExec returns.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				dialog.open();
			}
		});

		return ((WarningYesNoDialog) dialog).yesChosen();
	}

	public Shell getShell() {
		IWorkbench workbench = ((AbstractUIPlugin) this).getWorkbench();
		if (workbench != null) {
			IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
			if (windows != null && windows.length > 0) {
				// Only the first workbench window is used. A disposed shell is treated the same as
				// having no window.
				Shell shell = windows[0].getShell();
				if (!shell.isDisposed())
					return shell;
			}
		}
		return null;
	}
}
