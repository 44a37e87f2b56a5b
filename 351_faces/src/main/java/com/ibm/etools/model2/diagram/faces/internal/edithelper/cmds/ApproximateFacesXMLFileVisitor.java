/*
 * Walks a resource tree and collects XML files once a folder whose full path contains WEB-INF, in
 * any case, has been seen.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

public class ApproximateFacesXMLFileVisitor implements IResourceVisitor {

	/**
	 * Filled in visit order; getFiles hands out this same list.
	 */
	private final Collection<IFile> files = new ArrayList<IFile>();
	private boolean insideWEBINF = false;

	public ApproximateFacesXMLFileVisitor() {
	}

	public Collection<IFile> getFiles() {
		return files;
	}

	public boolean visit(IResource resource) throws CoreException {
		if (resource.getType() == IResource.FILE) {
			if (insideWEBINF) {
				String ext = resource.getFileExtension();
				//compare the extension case-insensitively
				if (ext != null)
					ext = ext.toLowerCase();
				// A file with no extension keeps a null ext, so it is skipped.
				if ("xml".equals(ext)) { //$NON-NLS-1$
					files.add((IFile) resource);
				}
			}
		} else if (resource.getType() == IResource.FOLDER) {
			//match the WEB-INF folder regardless of case
			if (resource.getFullPath().toString().toUpperCase().contains("WEB-INF")) { //$NON-NLS-1$
				// The flag is set here and read for every file visited after this folder.
				insideWEBINF = true;
				return true;
			} 
		} 
		// Returning true for every resource makes the walk descend into all folders.
		return true;
	}

}
