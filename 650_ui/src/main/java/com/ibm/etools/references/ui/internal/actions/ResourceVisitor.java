/*
 * Records every resource a tree walk visits, containers and the root included, in visit order;
 * pass it to IResource.accept, then call getResources.
 */
package com.ibm.etools.references.ui.internal.actions;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

public class ResourceVisitor implements IResourceVisitor {

	private final Collection<IResource> resources = new ArrayList<IResource>();

	public boolean visit(IResource resource) throws CoreException {
		resources.add(resource);
		return true;
	}

	/**
	 * @return the resources
	 */
	public Collection<IResource> getResources() {
		// Returns the internal list itself, not a copy.
		return resources;
	}


}
