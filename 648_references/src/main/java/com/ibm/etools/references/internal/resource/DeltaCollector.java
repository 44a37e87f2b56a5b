/*
 * Walks a resource delta tree and records ResourceChange entries in visit order; callers pass it
 * to accept and then read the changes list. Each delta node adds at most one change, and visit
 * always returns true, so every child is reached.
 */
package com.ibm.etools.references.internal.resource;

import com.ibm.etools.references.management.ResourceChange;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;

/**
 * Turns a resource delta into the changes the indexer handles: additions, removals and content
 * changes (moves count as a removal and an addition). Marker-only changes are left out.
 */
class DeltaCollector implements IResourceDeltaVisitor {

	/**
	 * Package-visible so the listeners can read the result after the walk.
	 */
	final List<ResourceChange> changes = new ArrayList<ResourceChange>();

	public boolean visit(IResourceDelta delta) {
		IResource resource = delta.getResource();
		// The root itself never becomes a change, but returning true still walks its projects.
		if (resource.getType() == IResource.ROOT) {
			return true;
		}
		switch (delta.getKind()) {
			case IResourceDelta.ADDED:
				changes.add(new ResourceChange(resource, ResourceChange.ADD));
				break;
			case IResourceDelta.REMOVED:
				changes.add(new ResourceChange(resource, ResourceChange.REMOVE));
				break;
			case IResourceDelta.CHANGED:
				int flags = delta.getFlags();
				// A project opened or closed arrives as CHANGED with the OPEN flag; an accessible
				// project is added, an inaccessible one removed.
				if ((flags & IResourceDelta.OPEN) != 0 && resource.getType() == IResource.PROJECT) {
					changes.add(new ResourceChange(resource, resource.isAccessible() ? ResourceChange.ADD : ResourceChange.REMOVE));
				}
				else if ((flags & (IResourceDelta.CONTENT | IResourceDelta.REPLACED | IResourceDelta.ENCODING)) != 0) {
					// Any other flag combination without content, replacement or encoding bits
					// adds nothing.
					changes.add(new ResourceChange(resource, ResourceChange.CHANGE));
				}
				break;
			default:
				break;
		}
		return true;
	}
}
