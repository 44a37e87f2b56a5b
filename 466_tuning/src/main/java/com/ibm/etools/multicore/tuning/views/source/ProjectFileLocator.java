package com.ibm.etools.multicore.tuning.views.source;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Finds the files of a project with the base name of a (possibly remote) source path.
 */
public class ProjectFileLocator {

	private final IProject project;
	private final String fileName;

	public ProjectFileLocator(IProject project, String fileName) {
		this.project = project;
		this.fileName = fileName == null ? null : new Path(fileName.replace('\\', '/')).lastSegment();
	}

	/** @return the matching files, none when the name or project is missing */
	public IFile[] query() {
		final List<IFile> files = new ArrayList<IFile>();
		if (fileName == null || project == null || !project.isAccessible())
			return new IFile[0];
		try {
			project.accept(new IResourceProxyVisitor() {
				public boolean visit(IResourceProxy proxy) {
					if (proxy.getType() == IResource.FILE && proxy.getName().equals(fileName))
						files.add((IFile) proxy.requestResource());
					return true;
				}
			}, IResource.NONE);
		} catch (CoreException e) {
			// an inaccessible resource ends the search with what was found
		}
		return files.toArray(new IFile[files.size()]);
	}
}
