package com.ibm.etools.mft.map.domain;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;

/**
 * URI helpers of the broker maps for schemas that may sit in shared library projects.
 */
public class MBSharedLibURIConverter {

	/**
	 * The workspace project a platform:/resource URI names (its first path segment after "resource"), whether it is
	 * the map's own project or a shared library; null for any other URI.
	 */
	public static IProject getProject(URI uri) {
		if (uri == null || !uri.isPlatformResource() || uri.segmentCount() < 2) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1)));
	}

}
