package com.ibm.etools.server.java;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.FrameworkUtil;

/**
 * The server Java tools' translated strings: a "%key" is looked up in the plugin.properties of the
 * bundle holding this class; anything not found comes back as given.
 */
public class JavaResources {
	private JavaResources() {
	}

	public static String getResource(String key) {
		return Platform.getResourceString(FrameworkUtil.getBundle(JavaResources.class), key);
	}
}
