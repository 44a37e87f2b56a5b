/*
 * Written for this build: a resource that a BAR build takes from an installed plug-in rather than
 * from the workspace, named by its URI platform:/plugin/<plug-in id>/<path>.
 */
package com.ibm.etools.mft.bar.internal.model;

import org.eclipse.emf.common.util.URI;

public class ResourceFromPlugin {

	private final URI fURI;

	public ResourceFromPlugin(URI uri) {
		fURI = uri;
	}

	public URI getURI() {
		return fURI;
	}

	/** The id of the plug-in holding the resource (the segment after platform:/plugin/). */
	public String getPluginId() {
		return fURI.segmentCount() > 1 ? fURI.segment(1) : null;
	}

	/** The resource's path inside its plug-in. */
	public String getPath() {
		StringBuffer path = new StringBuffer();
		for (int i = 2; i < fURI.segmentCount(); i++) {
			if (path.length() > 0) path.append('/');
			path.append(fURI.segment(i));
		}
		return path.toString();
	}

	/** The name of the resource in the archive: its path inside the plug-in. */
	public String getName() {
		return getPath();
	}

	public boolean equals(Object o) {
		return o instanceof ResourceFromPlugin && fURI.equals(((ResourceFromPlugin) o).fURI);
	}

	public int hashCode() {
		return fURI.hashCode();
	}

	public String toString() {
		return fURI.toString();
	}
}
