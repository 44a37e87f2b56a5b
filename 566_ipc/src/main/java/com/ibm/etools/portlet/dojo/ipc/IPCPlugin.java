package com.ibm.etools.portlet.dojo.ipc;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The portlet Dojo IPC plug-in: the shared instance (its log and trace options are Logger's).
 */
public class IPCPlugin extends AbstractUIPlugin {

	private static IPCPlugin plugin;

	public IPCPlugin() {
		plugin = this;
	}

	public static IPCPlugin getDefault() {
		return plugin;
	}

	/**
	 * The image of the bundle's icons/&lt;key&gt;.gif (for example "full/obj16/TopicType"), kept in the
	 * plug-in's image registry; null when the bundle has no such icon.
	 */
	public Image getImageFromRegistry(String key) {
		ImageRegistry registry = getImageRegistry();
		if (registry.getDescriptor(key) == null) {
			ImageDescriptor descriptor = imageDescriptorFromPlugin(getBundle().getSymbolicName(), "icons/" + key + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
			if (descriptor == null) {
				return null;
			}
			registry.put(key, descriptor);
		}
		return registry.get(key);
	}
}
