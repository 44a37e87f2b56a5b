package com.ibm.etools.systems.pushtoclient.core;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtensionRegistry;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The push-to-client core: its id (the namespace of its extension point and preferences), the
 * images its elements show, and the default host folder of exported configurations per system
 * type. Its classes are shipped in the push-to-client UI bundle, so this is a plain singleton
 * rather than a bundle activator.
 */
public class Activator {

	public static final String PLUGIN_ID = "com.ibm.etools.systems.pushtoclient.core"; //$NON-NLS-1$

	private static final Activator plugin = new Activator();

	private Activator() {
	}

	public static Activator getDefault() {
		return plugin;
	}

	/** The workbench's folder image; null without a running workbench. */
	public static ImageDescriptor getFolderImage() {
		return sharedImage(ISharedImages.IMG_OBJ_FOLDER);
	}

	/** The workbench's file image; null without a running workbench. */
	public static ImageDescriptor getFileImage() {
		return sharedImage(ISharedImages.IMG_OBJ_FILE);
	}

	private static ImageDescriptor sharedImage(String name) {
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(name);
	}

	/** Logs to the platform log (standard error outside the platform). */
	public static void log(IStatus status) {
		Bundle bundle = FrameworkUtil.getBundle(Activator.class);
		if (bundle == null) {
			System.err.println(status.getMessage());
			if (status.getException() != null) {
				status.getException().printStackTrace();
			}
			return;
		}
		Platform.getLog(bundle).log(status);
	}

	/**
	 * The host folder where configurations for clients are put on systems of the given RSE system
	 * type, as a defaultLocation of the configurationExtensions extension point gives it; null if
	 * none does.
	 */
	public String getDefaultLocationFor(String systemTypeId) {
		return ConfigurationExtensionRegistry.getInstance().getDefaultLocation(systemTypeId);
	}
}
