package com.ibm.etools.gef.emf;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The graphical EMF editor layer's shared services: its log (the log of the bundle holding this
 * layer) and the preferences the editors keep their palette state in.
 */
public final class EMFPlugin {

	public static final String ID = "com.ibm.etools.gef.emf"; //$NON-NLS-1$

	private static final EMFPlugin INSTANCE = new EMFPlugin();

	private final Preferences preferences = new Preferences();

	private EMFPlugin() {
	}

	public static EMFPlugin getInstance() {
		return INSTANCE;
	}

	public ILog getLog() {
		return Platform.getLog(EMFPlugin.class);
	}

	public Preferences getPluginPreferences() {
		return preferences;
	}

	/**
	 * The image at a URL given as text (such as a palette entry's platform:/plugin icon name); a
	 * malformed URL gives the missing-image descriptor.
	 */
	public static ImageDescriptor getImageDescriptorFromURLString(String urlString) {
		try {
			return ImageDescriptor.createFromURL(new URL(urlString));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
}
