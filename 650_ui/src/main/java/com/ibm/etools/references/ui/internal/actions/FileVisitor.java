/*
 * Gathers the files met in a resource-tree walk; pass it to IResource.accept, then read getFiles.
 */
package com.ibm.etools.references.ui.internal.actions;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

public class FileVisitor implements IResourceVisitor {

	private Collection<IFile> files = new ArrayList<IFile>();

	public boolean visit(IResource resource) throws CoreException {
		if (resource.getType() == IResource.FILE) {
			files.add((IFile) resource);
		}
		// Returning true keeps the walk going into containers, so nested files are reached.
		return true;
	}

	public Collection<IFile> getFiles() {
		return files;
	}

}
