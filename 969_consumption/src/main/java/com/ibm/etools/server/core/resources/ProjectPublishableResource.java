/*
 * Wraps a workspace resource published inside a publishable and builds its path within that
 * publishable by walking up the parent chain, appending each resource's own name.
 */
package com.ibm.etools.server.core.resources;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

import com.ibm.etools.server.core.model.IPublishable;

/**
 * A workspace resource published as part of a publishable; its path is relative to its parent's.
 */
public abstract class ProjectPublishableResource implements IPublishableResource {
	protected IPublishable publishable;
	protected IPublishableResource parent;
	protected IResource resource;

	protected ProjectPublishableResource(IPublishable publishable, IPublishableResource parent, IResource resource) {
		this.publishable = publishable;
		this.parent = parent;
		this.resource = resource;
	}

	public IPath getPath() {
		// A null parent marks the top of the chain: a file a.xml inside a folder conf that has no
		// parent gives the path conf/a.xml.
		IPath base = parent == null ? new Path("") : parent.getPath();
		return base.append(resource.getName());
	}

	public IResource getResource() {
		return resource;
	}
}
