/*
 * Written for this build: the activator of the BAR editor extension plug-in
 * (com.ibm.etools.mft.bar.ext), with the members its classes use: the shared instance and the
 * images under the plug-in's icons folder.
 */
package com.ibm.etools.mft.bar.ext;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class BARExtPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.bar.ext"; //$NON-NLS-1$

	private static BARExtPlugin plugin;

	public BARExtPlugin() {
		super();
		plugin = this;
	}

	public static BARExtPlugin getInstance() {
		return plugin;
	}

	/** The image at icons/&lt;path&gt; of this plug-in, or the missing image when there is none. */
	public ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor d = imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + path); //$NON-NLS-1$
		return d != null ? d : ImageDescriptor.getMissingImageDescriptor();
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}
}
