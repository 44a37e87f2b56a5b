/*
 * Stand-in for the application server tools' UI images (com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources),
 * as the portal server editor pages and dialogs call it: images by key. The tools' icon files are not available, so
 * each key gets the missing-image descriptor, made once and kept in a registry.
 */
package com.ibm.ws.ast.st.ui.internal;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class WebSpherePluginGraphicResources {
	private static ImageRegistry registry;

	private static synchronized ImageRegistry getRegistry() {
		if (registry == null)
			registry = new ImageRegistry();
		return registry;
	}

	public static ImageDescriptor getImageDescriptor(String key) {
		ImageRegistry reg = getRegistry();
		if (reg.getDescriptor(key) == null)
			reg.put(key, ImageDescriptor.getMissingImageDescriptor());
		return reg.getDescriptor(key);
	}

	public static Image getImage(String key) {
		getImageDescriptor(key);
		return getRegistry().get(key);
	}
}
