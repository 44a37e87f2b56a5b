/*
 * Stand-in for Eclipse CDT's EFSExtensionManager (CDT is not in the build): maps a resource URI to the path
 * it names; without CDT's EFS extensions, that is the URI's own path.
 */
package org.eclipse.cdt.utils;

import java.net.URI;

public class EFSExtensionManager {
	private static final EFSExtensionManager INSTANCE = new EFSExtensionManager();

	public static EFSExtensionManager getDefault() {
		return INSTANCE;
	}

	public String getPathFromURI(URI uri) {
		return uri == null ? null : uri.getPath();
	}
}
