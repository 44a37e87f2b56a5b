package com.ibm.etools.references.web.struts.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * The XML files that may be Struts configuration files of a project: every .xml file in or under a
 * WEB-INF folder of the project (see {@link ApproximateStrutsXMLFileVisitor}).
 */
public class StrutsXMLFileCache {

	public static final StrutsXMLFileCache INSTANCE = new StrutsXMLFileCache();

	private StrutsXMLFileCache() {
	}

	public List<IFile> getXMLFiles(IProject project) {
		final ApproximateStrutsXMLFileVisitor xmlFiles = new ApproximateStrutsXMLFileVisitor();
		if (project == null || !project.isAccessible())
			return new ArrayList<IFile>();
		try {
			project.accept(new IResourceVisitor() {
				public boolean visit(IResource resource) throws CoreException {
					if (resource.getType() == IResource.FOLDER && "WEB-INF".equalsIgnoreCase(resource.getName())) { //$NON-NLS-1$
						resource.accept(xmlFiles);
						return false;
					}
					return resource.getType() != IResource.FILE;
				}
			});
		} catch (CoreException e) {
			// an inaccessible folder: the files found so far
		}
		return new ArrayList<IFile>(xmlFiles.getFiles());
	}
}
