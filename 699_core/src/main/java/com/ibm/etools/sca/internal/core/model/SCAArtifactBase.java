package com.ibm.etools.sca.internal.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.PlatformObject;

/**
 * What every SCA artifact holds: the project it belongs to and the workspace resources that make it
 * up, the first being its primary resource. It adapts through the platform's adapter manager.
 */
public abstract class SCAArtifactBase extends PlatformObject {

	protected IProject parent;

	private final List<IResource> resources = new ArrayList<IResource>();

	protected SCAArtifactBase(IProject parent, IResource resource) {
		this.parent = parent;
		if (resource != null) {
			resources.add(resource);
		}
	}

	/** The artifact's resources, the primary one first. */
	public List<IResource> getResources() {
		return resources;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + resources;
	}
}
