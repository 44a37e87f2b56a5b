package com.ibm.etools.msg.reporting.reportunit.msgflow;

import java.net.URL;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The message flow report unit plug-in: its shared instance and its plugin.properties texts. */
public class MsgflowPlugin extends AbstractUIPlugin {
	private static MsgflowPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The shared instance; null outside a running platform. */
	public static MsgflowPlugin getDefault() {
		return plugin;
	}

	/** The bundle's plugin.properties (and its locale variants). */
	public ResourceBundle getResourceBundle() {
		return Platform.getResourceBundle(getBundle());
	}

	/** The resolved URL of the bundle's root (where its dictionary and transform files lie); null when not running. */
	public static URL getInstallationDirectory() {
		try {
			return FileLocator.resolve(plugin.getBundle().getEntry("/")); //$NON-NLS-1$
		} catch (Exception e) {
			return null;
		}
	}
}
