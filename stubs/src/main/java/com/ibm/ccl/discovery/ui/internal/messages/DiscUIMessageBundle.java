// Stand-in for outside code: the discovery wizard framework's message bundle (com.ibm.ccl.discovery.ui, no registry).
package com.ibm.ccl.discovery.ui.internal.messages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;

/** Message lookup for the discovery wizards; this stand-in has no texts of its own and answers the key itself. */
public class DiscUIMessageBundle extends PropertyUIMessageBundle {

	public String getMessage(String key) {
		return key;
	}

	/**
	 * The image at a "bundle-id/path-in-bundle" location (the form the wizards' icon paths take), or null when
	 * the location has no bundle part or the image is not found.
	 */
	public ImageDescriptor getImageDescriptor(String location) {
		int slash = location == null ? -1 : location.indexOf('/');
		if (slash <= 0) {
			return null;
		}
		return AbstractUIPlugin.imageDescriptorFromPlugin(location.substring(0, slash), location.substring(slash + 1));
	}
}
