package com.ibm.etools.j2ee.common.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * A project-explorer node that stands for a workspace resource shown as a shortcut under a module
 * (such as a deployment descriptor), written for the build: the callers read its resource and
 * that resource's project.
 */
public class ResourceShortcutNode {

	private final IResource resource;

	public ResourceShortcutNode(IResource resource) {
		this.resource = resource;
	}

	public IResource getResource() {
		return resource;
	}

	public IProject getProject() {
		return resource != null ? resource.getProject() : null;
	}
}
