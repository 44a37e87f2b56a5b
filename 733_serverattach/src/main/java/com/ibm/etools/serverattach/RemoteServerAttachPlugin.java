/*
 * Acts as the plug-in activator, and the constructor stores the instance as a static singleton
 * that getInstance, log and the dialog helpers rely on. Images are registered lazily when the
 * image registry is first requested. They are read from the bundle's icon directory, and their
 * descriptors are also recorded in a separate map. The error helpers find the first workbench
 * window's shell and open a dialog synchronously on its display thread.
 */
package com.ibm.etools.serverattach;

import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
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
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class RemoteServerAttachPlugin extends AbstractUIPlugin {
	/**
	 * Assigned in the constructor, so it is null until the framework creates the plug-in.
	 */
	private static RemoteServerAttachPlugin singleton;
	/**
	 * Filled by registerImage alongside the registry, so getImageDescriptor can look descriptors
	 * up by the same keys.
	 */
	protected Map imageDescriptors = new HashMap();
	
	private static URL ICON_BASE_URL;
	private static String BASE_URL;
	
	private static final String URL_OBJ =  "obj16/";
	private static final String URL_WIZBAN = "wizban/";

	public static final String PLUGIN_ID = "com.ibm.etools.serverattach";
	public static final String INSTANCE_EXTENSION = "sai";
	public static final String CONFIGURATION_EXTENSION = "sac";

	public static final String IMG_CONFIG = "configuration";
	public static final String IMG_SERVER = "server";
	public static final String IMG_WIZ_SERVER = "serverWizard";
	public static final String IMG_WIZ_CONFIG = "configurtionWizard";
	public static final String IMG_V5_SERVER = "v5Server";
	public static final String IMG_V5_CONFIG = "v5Config";
	public static final String IMG_WIZ_SERVER_V5 = "v5ServerWizard";
	public static final String IMG_WIZ_CONFIG_V5 = "v5ConfigWizard";

	public static final String EXTENSION = "serverAttach";
	public static final String SERVER_ATTRIBUTE = "server";
	public static final String CONFIG_ATTRIBUTE = "configuration";
	public static final String VERSION_ATTRIBUTE = "version";

	public static Hashtable serverHashtable;

	public RemoteServerAttachPlugin() {
		super();
		singleton = this;
	}

	public IWorkbench getWorkbench() {
		return super.getWorkbench();
	}

	public static void log(IStatus status) {
		getInstance().getLog().log(status);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#createImageRegistry()
	 */
	protected ImageRegistry createImageRegistry() {
		ImageRegistry registry = super.createImageRegistry();
		
		try {
			// Converts the bundle root to a file URL so icon paths can be resolved relative to it.
			// If this fails the error is only printed, and later registerImage calls can fail and
			// register nothing.
			ICON_BASE_URL= FileLocator.toFileURL(getBundle().getEntry("/"));
		} catch (Exception e) {
			System.out.println("Can't find icons for ServerAttachPlugin");
		}
		// Displays with more than 4 bits of icon depth use the icons/full/ set, others
		// icons/basic/. For example, a 24-bit display gives the path
		// icons/full/obj16/server_obj.gif for IMG_SERVER.
		if (Display.getCurrent().getIconDepth()>4){
			BASE_URL="icons/full/";
		} else {
			BASE_URL="icons/basic/";
		}	

		registerImage(registry, IMG_CONFIG, URL_OBJ+"config_obj.gif");
		registerImage(registry, IMG_SERVER, URL_OBJ+"server_obj.gif");
		registerImage(registry, IMG_WIZ_SERVER, URL_WIZBAN+"server_wiz.gif");
		registerImage(registry, IMG_WIZ_CONFIG, URL_WIZBAN+"config_wiz.gif");
		registerImage(registry, IMG_V5_SERVER, URL_OBJ+"ws5_server_obj.gif");
		registerImage(registry, IMG_V5_CONFIG, URL_OBJ+"ws5_config_obj.gif");
		registerImage(registry, IMG_WIZ_SERVER_V5, URL_WIZBAN+"ws5_server_wiz.gif");
		registerImage(registry, IMG_WIZ_CONFIG_V5, URL_WIZBAN+"ws5_config_wiz.gif");
		return registry;
	}

	public static Image getImage(String key) {
		return RemoteServerAttachPlugin.getInstance().getImageRegistry().get(key);
	}

	public static ImageDescriptor getImageDescriptor(String key) {
		try {
			// Called for its side effect: the first getImageRegistry call runs
			// createImageRegistry, which fills imageDescriptors, and without it the map could
			// still be empty. Any exception yields null.
			RemoteServerAttachPlugin.getInstance().getImageRegistry();
			return (ImageDescriptor) RemoteServerAttachPlugin.getInstance().imageDescriptors.get(key);
		} catch (Exception e) {
		}
		return null;
	}

	public static RemoteServerAttachPlugin getInstance() {
		return singleton;
	}

	protected void initializeDefaultPreferences(IPreferenceStore store) {
	}

	private void registerImage(ImageRegistry registry, String key, String partialURL){
		
		try { 
			// Resolves BASE_URL plus partialURL against ICON_BASE_URL. Any exception is swallowed,
			// so a failed icon only leaves its key absent from both the registry and the map.
			ImageDescriptor id = ImageDescriptor.createFromURL(new URL(ICON_BASE_URL, BASE_URL+partialURL)); 
			registry.put(key, id);
			this.imageDescriptors.put(key,id);
		} catch (Exception e) {
		}
	}


	/**
	 * This method is called upon plug-in activation.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * Displays the error message in a dialog if possible
	 */
	public static void displayError(String errorTitle, String errorMessage) {
		// A null title falls back to the shared error title. The dialog runs through syncExec, so
		// the caller waits until the user closes it.
		final String title = (errorTitle != null) ? errorTitle : ServerAttachMessages.errorTitle;
		final String message = errorMessage;
		final Shell shell = RemoteServerAttachPlugin.getInstance().getShell();

		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				MessageDialog.openError(shell, title, message);
			}
		});
	}

	/**
	 * Works like displayError, but ErrorDialog also shows the IStatus details, and the caller
	 * blocks through syncExec in the same way.
	 */
	public static void displayErrorWithDetails(String errorTitle, String errorMessage, IStatus errorStatus) {
		final String title = (errorTitle != null) ? errorTitle : ServerAttachMessages.errorTitle;
		final String message = errorMessage;
		final Shell shell = RemoteServerAttachPlugin.getInstance().getShell();
		final IStatus status = errorStatus;

		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				ErrorDialog.openError(shell, title, message, status);
			}
		});
	}

	/**
	 * Returns a shell to use.
	 * <br><br>
	 * @return An SWT shell to use.
	 */
	public Shell getShell() {
		// Return the shell of the first workbench window that is found.
		IWorkbench workbench = getWorkbench();

		// Make sure there is a workbench up yet.
		if (workbench != null) {
			// Get a list of shells from the first open workbench window.
			IWorkbenchWindow windows[] = workbench.getWorkbenchWindows();
			// Only the first workbench window is used. Null is returned when there is no workbench
			// or no window, or when that window's shell has been disposed.
			if (windows != null && windows.length > 0) {
				Shell shell = windows[0].getShell();
				if (!shell.isDisposed())
					return shell;
			}
		}
		return null;
	}
}
