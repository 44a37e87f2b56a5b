package com.ibm.etools.links.resolution.test.scenario;

import com.ibm.etools.links.resolution.model.Link;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/** A link type that no resolver is registered for (nor any of its supertypes). */
public class OtherLink extends Link {

	private final String path;

	public OtherLink(String path) {
		this.path = path;
	}

	public IVirtualComponent getSourceComponent() {
		return null;
	}

	public IPath getSourceLocation() {
		return new Path(path);
	}
}
