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
public class SCAArtifactBase extends PlatformObject {

	protected IProject parent;

	private final List<IResource> resources = new ArrayList<IResource>();

	public SCAArtifactBase(IProject parent, IResource resource) {
		this.parent = parent;
		if (resource != null) {
			resources.add(resource);
		}
	}

	/** The artifact's resources, the primary one first. */
	public List<IResource> getResources() {
		return resources;
	}

	/** Artifacts are the same when they have the same project and primary resource (managers look them up so). */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof SCAArtifactBase))
			return false;
		SCAArtifactBase other = (SCAArtifactBase) obj;
		IResource primary = resources.isEmpty() ? null : resources.get(0);
		IResource otherPrimary = other.resources.isEmpty() ? null : other.resources.get(0);
		return (parent == null ? other.parent == null : parent.equals(other.parent))
				&& (primary == null ? otherPrimary == null : primary.equals(otherPrimary));
	}

	@Override
	public int hashCode() {
		return (parent == null ? 0 : parent.hashCode()) * 31 + (resources.isEmpty() ? 0 : resources.get(0).hashCode());
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + resources;
	}
}
