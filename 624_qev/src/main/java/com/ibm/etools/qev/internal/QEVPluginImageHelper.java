package com.ibm.etools.qev.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Image descriptors of the Quick Edit view's icons, by their path in the bundle
 * (the paths of {@link QEVPluginImages}); each path is resolved once.
 */
public class QEVPluginImageHelper {
	private static final String PLUGIN_ID = "com.ibm.etools.qev"; //$NON-NLS-1$

	private static QEVPluginImageHelper instance;

	private final Map descriptors = new HashMap();

	private QEVPluginImageHelper() {
	}

	public static synchronized QEVPluginImageHelper getInstance() {
		if (instance == null)
			instance = new QEVPluginImageHelper();
		return instance;
	}

	/** @return the descriptor of the icon at <code>path</code>; the missing-image one if there is none */
	public synchronized ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor descriptor = (ImageDescriptor) descriptors.get(path);
		if (descriptor == null) {
			descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
			if (descriptor == null)
				descriptor = ImageDescriptor.getMissingImageDescriptor();
			descriptors.put(path, descriptor);
		}
		return descriptor;
	}
}
