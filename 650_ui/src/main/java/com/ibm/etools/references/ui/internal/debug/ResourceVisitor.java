/*
 * Records every resource the walk reaches, in visit order, including the starting resource and all
 * containers; getResources returns the live list itself, not a copy.
 */
package com.ibm.etools.references.ui.internal.debug;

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

	public Collection<IResource> getResources() {
		return resources;
	}
}
