package com.ibm.etools.model2.diagram.web.internal.refactoring;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;

/** Collects a resource and everything below it (the files of a moved or renamed folder). */
public class ResourceVisitor implements IResourceVisitor {
	private final List<IResource> children = new ArrayList<IResource>();

	public boolean visit(IResource resource) {
		children.add(resource);
		return true;
	}

	public Collection<IResource> getChildren() {
		return children;
	}
}
