/*
 * Gathers the FILE resources reached during a resource tree walk and skips folders and projects.
 * getFiles hands back the internal list, which keeps growing if the visitor is reused.
 */
package com.ibm.etools.references.internal.resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;

/**
 * Collects the files of the resources it visits.
 */
public class FileVisitor implements IResourceVisitor {

	private final List<IResource> files = new ArrayList<IResource>();

	public boolean visit(IResource resource) {
		if (resource.getType() == IResource.FILE) {
			files.add(resource);
		}
		// Returning true descends into containers, so files nested in folders are collected too.
		return true;
	}

	public Collection<IResource> getFiles() {
		return files;
	}
}
