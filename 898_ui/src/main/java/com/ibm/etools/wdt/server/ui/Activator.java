package com.ibm.etools.wdt.server.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the Web Preview server UI. Its image registry holds the icons of the
 * security editor's trees, keyed by their path in the plug-in.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.wdt.server.ui"; //$NON-NLS-1$

	/** The icons the security trees show, by path. */
	private static final String[] ICONS = { "icons/webmodule.gif", "icons/security_role.gif", //$NON-NLS-1$ //$NON-NLS-2$
			"icons/user_obj.gif", "icons/group_obj.gif", "icons/remove.gif", "icons/add.gif" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	protected void initializeImageRegistry(ImageRegistry registry) {
		for (int i = 0; i < ICONS.length; i++) {
			ImageDescriptor descriptor = imageDescriptorFromPlugin(PLUGIN_ID, ICONS[i]);
			registry.put(ICONS[i], descriptor != null ? descriptor : ImageDescriptor.getMissingImageDescriptor());
		}
	}
}
