/*
 * Stands for the whole workspace in searches. It encloses any non-blank path, reports no root
 * paths, and lists every project the workspace root holds.
 */
package com.ibm.etools.references.internal.search;

import com.ibm.etools.references.search.SearchScope;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * The whole workspace. It has no root paths: every resource path is enclosed.
 */
public class WorkspaceSearchScope extends SearchScope {

	/**
	 * All instances are equal by equals, so this shared one serves every caller.
	 */
	public static final WorkspaceSearchScope INSTANCE = new WorkspaceSearchScope();

	private static final IPath[] NO_PATHS = new IPath[0];

	@Override
	public boolean encloses(String resourcePath) {
		// Null, empty or whitespace-only paths are not enclosed.
		return resourcePath != null && resourcePath.trim().length() > 0;
	}

	@Override
	public IPath[] getEnclosingProjects() {
		// The list is read on each call, so it follows projects added or removed since.
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		IPath[] paths = new IPath[projects.length];
		for (int i = 0; i < projects.length; i++) {
			paths[i] = projects[i].getFullPath();
		}
		return paths;
	}

	@Override
	public IPath[] getPaths() {
		// The engine searches this scope through its own branch, so it never has to resolve ids
		// from this empty list.
		return NO_PATHS;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof WorkspaceSearchScope;
	}

	@Override
	public int hashCode() {
		return WorkspaceSearchScope.class.hashCode();
	}

	@Override
	public String toString() {
		return "Workspace"; //$NON-NLS-1$
	}
}
