package com.ibm.etools.portal.server.ui;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in class of the portal server UI bundle (com.ibm.etools.portal.server.ui): the shared
 * instance, its icons (icons/KEY.gif) and its log.
 */
public class UiPlugin extends AbstractUIPlugin {

	private static UiPlugin plugin;

	public UiPlugin() {
		super();
		plugin = this;
	}

	public static UiPlugin getDefault() {
		return plugin;
	}

	/** Image under icons/ of this bundle; the key is the path without ".gif", e.g. "cview16/portlet". */
	public ImageDescriptor getImageDescriptor(String key) {
		try {
			return ImageDescriptor.createFromURL(new URL(getBundle().getEntry("/"), "icons/" + key + ".gif")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MalformedURLException e) {
			log(e);
			return null;
		}
	}

	public void log(Throwable t) {
		String message = t.getMessage() == null ? "" : t.getMessage(); //$NON-NLS-1$
		getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), 0, message, t));
	}
}
