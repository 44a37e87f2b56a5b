package com.ibm.etools.references.web.struts.internal;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * This class is used for efficiently locating xml files under a WEB-INF directory
 * using Eclipse's native resource visitor interface.  It will return, as an 
 * approximation, all .xml files that appear in the WEB-INF directory(ies) it visits.
 */
public class ApproximateStrutsXMLFileVisitor implements IResourceVisitor {
	private final Collection<IFile> files = new ArrayList<IFile>();

	/*
	 * @return the files we found
	 */
	public Collection<IFile> getFiles() {
		return files;
	}

	/*
	 * only walk the WEB-INF folder and subfolders.  Search for all .xml files.
	 * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core.resources.IResource)
	 */
	public boolean visit(IResource resource) throws CoreException {
		// Returning false for files and non-matching folders stops descent; the root, a project or
		// any folder without WEB-INF in its path is never entered, so the visit must start at or
		// inside a WEB-INF folder.
		if (resource.getType() == IResource.FILE) {
			String ext = resource.getFileExtension();
			// A file with no extension yields null, which fails the equals check below instead of
			// throwing.
			if (ext != null)
				ext = ext.toLowerCase();
			if ("xml".equals(ext)) { //$NON-NLS-1$
				files.add((IFile) resource);
			}
		}
		else if (resource.getType() == IResource.FOLDER) {
			// The match is on the whole path and case-insensitive, so any folder beneath a WEB-INF
			// folder, or whose name merely contains it, is also walked.
			if (resource.getFullPath().toString().toUpperCase().contains("WEB-INF")) //$NON-NLS-1$
				return true;
		}
		return false;
	}
}
