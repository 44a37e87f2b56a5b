package com.ibm.etools.portal.editor;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The portal editor plug-in (com.ibm.etools.portal.editor), written for the build (no part held it): its instance,
 * its log and the images its actions, wizards and dialogs name (icons/KEY.gif, e.g. "elcl16/insafter_menu").
 */
public class PortalEditorPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portal.editor"; //$NON-NLS-1$

	private static PortalEditorPlugin plugin;

	public PortalEditorPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	public static PortalEditorPlugin getDefault() {
		return plugin;
	}

	/** Logs a status as it is, a throwable as an error of this bundle, anything else as a warning. */
	public void log(Object entry) {
		IStatus status;
		if (entry instanceof IStatus) {
			status = (IStatus) entry;
		} else if (entry instanceof Throwable) {
			Throwable t = (Throwable) entry;
			status = new Status(IStatus.ERROR, PLUGIN_ID, 0, String.valueOf(t.getMessage()), t);
		} else {
			status = new Status(IStatus.WARNING, PLUGIN_ID, 0, String.valueOf(entry), null);
		}
		getLog().log(status);
	}

	/** The descriptor of icons/KEY.gif in this bundle; the missing-image descriptor when there is none (or no bundle). */
	public ImageDescriptor getImageDescriptor(String key) {
		URL url = getBundle() != null ? getBundle().getEntry("icons/" + key + ".gif") : null; //$NON-NLS-1$ //$NON-NLS-2$
		return url != null ? ImageDescriptor.createFromURL(url) : ImageDescriptor.getMissingImageDescriptor();
	}
}
