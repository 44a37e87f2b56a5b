package com.ibm.etools.webtools.dojo.core.internal.refactoring;

import com.ibm.etools.webtools.dojo.core.DojoSettings;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * A change of a project's Dojo root setting: the project, the root before the change and the root after it. A root
 * is a workspace path, or a URL for a Dojo served from elsewhere (as DojoSettings.getDojoRoot reads it).
 */
public class DojoRootPropertyChangeDescriptor {

	private final IProject project;
	private final String oldRoot;
	private final String newRoot;

	public DojoRootPropertyChangeDescriptor(IProject project, String oldRoot, String newRoot) {
		this.project = project;
		this.oldRoot = oldRoot;
		this.newRoot = newRoot;
	}

	public IProject getProject() {
		return project;
	}

	public String getOldRoot() {
		return oldRoot;
	}

	/** Whether the old root is a workspace path (not a URL), by the test DojoSettings.getDojoRoot uses. */
	public boolean isOldRootLocal() {
		return oldRoot != null && oldRoot.indexOf("://") <= 0; //$NON-NLS-1$
	}

	/** The Dojo loader script under the old (workspace) root, or null when the root is a URL or the file is missing. */
	public IResource getDojoLoaderResource() {
		if (!isOldRootLocal()) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot()
				.findMember(new Path(oldRoot).append(DojoSettings.getDojoLoaderJS(project)));
	}
}
