package com.ibm.etools.links.resolution.test.scenario;

import com.ibm.etools.links.resolution.model.Link;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/** A link to a page of the workspace, by its full path. */
public class PageLink extends Link {

	final String path;

	public PageLink(String path) {
		this.path = path;
	}

	public IVirtualComponent getSourceComponent() {
		return null;
	}

	public IPath getSourceLocation() {
		return new Path(path);
	}
}
