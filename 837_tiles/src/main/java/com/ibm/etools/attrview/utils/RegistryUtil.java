package com.ibm.etools.attrview.utils;

import org.eclipse.core.runtime.IConfigurationElement;

/** Attributes view framework: helpers reading contributions from the extension registry. */
public class RegistryUtil {
	protected RegistryUtil() {
	}

	/** The "value" attribute (or, lacking it, the text) of each child named childName; null when there is none. */
	public static String[] getChildValues(IConfigurationElement element, String childName) {
		if (element == null)
			return null;
		IConfigurationElement[] children = element.getChildren(childName);
		if (children == null || children.length == 0)
			return null;
		String[] values = new String[children.length];
		for (int i = 0; i < children.length; i++) {
			String v = children[i].getAttribute("value"); //$NON-NLS-1$
			values[i] = v != null ? v : children[i].getValue();
		}
		return values;
	}
}
