/*
 * Gathers each file met while an Eclipse resource tree is walked with this visitor, skipping
 * folders and projects.
 */
package com.ibm.etools.references.ui.internal.debug;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

public class FileVisitor implements IResourceVisitor {

	private final Collection<IFile> files = new ArrayList<IFile>();

	public boolean visit(IResource resource) throws CoreException {
		if(resource.getType() == IResource.FILE){
			files.add((IFile)resource);
		}
		// Returning true keeps the walk descending, so files in nested folders are collected too.
		return true;
	}

	public Collection<IFile> getFiles() {
		return files;
	}
}
