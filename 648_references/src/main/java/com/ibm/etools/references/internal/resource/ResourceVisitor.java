package com.ibm.etools.references.internal.resource;

import com.ibm.etools.references.management.ResourceChange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;

/**
 * Collects every resource it visits (except the workspace root), to index them anew.
 */
public class ResourceVisitor implements IResourceVisitor {

	private final List<IResource> resources = new ArrayList<IResource>();

	public boolean visit(IResource resource) {
		if (resource.getType() != IResource.ROOT) {
			resources.add(resource);
		}
		return true;
	}

	/**
	 * @return the visited resources
	 */
	public Collection<IResource> getChildren() {
		return resources;
	}

	/**
	 * @return an addition for each visited resource
	 */
	public List<ResourceChange> getChanges() {
		List<ResourceChange> changes = new ArrayList<ResourceChange>(resources.size());
		for (IResource r : resources) {
			changes.add(new ResourceChange(r, ResourceChange.ADD));
		}
		return changes;
	}
}
