package com.ibm.etools.multicore.tuning.views;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the tuning views bundle (com.ibm.etools.multicore.tuning.views).
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.multicore.tuning.views"; //$NON-NLS-1$

	private static Activator plugin;

	/** The tools' plug-in class (package tools), built into this bundle: started and stopped with it. */
	private final com.ibm.etools.multicore.tuning.tools.Activator tools = new com.ibm.etools.multicore.tuning.tools.Activator();

	public static Activator getDefault() {
		return plugin;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		// The Performance Explorer (in this bundle) keeps its settings in the model UI plug-in's store, whose
		// preference-initializer extension can't name a class of this bundle: set its defaults here.
		new com.ibm.etools.multicore.tuning.model.ui.PreferenceInitializer().initializeDefaultPreferences();
		tools.start(context);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		tools.stop(context);
		plugin = null;
		super.stop(context);
	}

	/** An image of this bundle, kept in the plug-in's image registry (the registry disposes of it). */
	public static Image getImage(String path) {
		ImageRegistry reg = getDefault().getImageRegistry();
		Image img = reg.get(path);
		if (img == null) {
			ImageDescriptor desc = getImageDescriptor(path);
			if (desc == null) {
				desc = ImageDescriptor.getMissingImageDescriptor();
			}
			reg.put(path, desc);
			img = reg.get(path);
		}
		return img;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/** The shell of the active workbench window, else the display's active shell. */
	public Shell getShell() {
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbenchWindow window = getWorkbench().getActiveWorkbenchWindow();
			if (window != null) {
				return window.getShell();
			}
		}
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		return display.getActiveShell();
	}

	public static IStatus errorStatus(Throwable cause) {
		return new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, cause.getMessage(), cause);
	}

	public static IStatus errorStatus(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}

	public static void logWarning(String message) {
		logWarning(message, null);
	}

	public static void logWarning(String message, Throwable ex) {
		log(new Status(IStatus.WARNING, PLUGIN_ID, IStatus.OK, message, ex));
	}

	public static void logError(String message) {
		logError(message, null);
	}

	public static void logError(String message, Throwable ex) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, message, ex));
	}

	private static void log(IStatus status) {
		// Messages logged while the plug-in is not running are dropped.
		if (plugin != null) {
			plugin.getLog().log(status);
		}
	}
}
