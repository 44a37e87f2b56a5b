package com.ibm.etools.unix.shdt.basheditor;

import com.ibm.etools.unix.shdt.basheditor.editors.outline.OutlineImages;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the Bash editor: its preference store and the image registry holding the
 * outline's icons.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.unix.shdt.basheditor"; //$NON-NLS-1$

	private static Activator plugin;

	public Activator() {
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	/**
	 * The outline's icons, put in the registry when it is first asked for (on the UI thread).
	 */
	protected void initializeImageRegistry(ImageRegistry reg) {
		OutlineImages.putAll(getBundle());
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
