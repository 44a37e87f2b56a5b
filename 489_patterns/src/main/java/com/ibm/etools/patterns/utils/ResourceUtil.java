package com.ibm.etools.patterns.utils;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;

/**
 * Resource location helpers of the patterns plug-in.
 */
public class ResourceUtil {

	private ResourceUtil() {
	}

	/**
	 * Resolves a location (a URL such as <code>platform:/plugin/id/doc/index.html</code>, or a file
	 * path) to a local file URL.
	 * @param location the location of a document
	 * @return the file URL, or <code>null</code> when the location can't be resolved
	 */
	public static URL getFileURL(String location) {
		if (location == null || location.trim().length() == 0) {
			return null;
		}
		try {
			URL url;
			if (location.indexOf(':') > 1) {
				url = new URL(location.trim());
			} else {
				url = new java.io.File(location.trim()).toURI().toURL();
			}
			return FileLocator.toFileURL(url);
		} catch (Exception e) {
			return null;
		}
	}
}
