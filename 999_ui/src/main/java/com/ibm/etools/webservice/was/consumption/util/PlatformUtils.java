package com.ibm.etools.webservice.was.consumption.util;

import java.net.MalformedURLException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Conversions between platform:/resource URLs, workspace paths and file URLs.
 */
public class PlatformUtils {

	private static final String PLATFORM_ROOT = "platform:/resource";

	/** Strips the platform:/resource prefix; other text is returned unchanged. */
	public static String getPathFromPlatform(String platformStr) {
		if (platformStr.startsWith(PLATFORM_ROOT))
			return platformStr.substring(PLATFORM_ROOT.length());
		return platformStr;
	}

	/** The file URL of the workspace file a platform URL or workspace path names. */
	public static String getFileURLFromPlatform(String platformStr) {
		IPath path = new Path(getPathFromPlatform(platformStr));
		try {
			return ResourcesPlugin.getWorkspace().getRoot().getFile(path).getLocation().toFile().toURL().toString();
		} catch (MalformedURLException e) {
			return platformStr;
		}
	}
}
