package com.ibm.etools.references.search;

import org.eclipse.core.runtime.IPath;

/**
 * The part of the workspace a search looks at, see {@link SearchEngine}.
 */
public abstract class SearchScope {

	/**
	 * @param resourcePath a workspace path
	 * @return <code>true</code> when the resource at the path is inside the scope
	 */
	public abstract boolean encloses(String resourcePath);

	/**
	 * @return the paths of the projects the scope reaches into
	 */
	public abstract IPath[] getEnclosingProjects();

	/**
	 * @return the roots of the scope; a path with a trailing separator stands for a container and
	 *         everything in it
	 */
	public abstract IPath[] getPaths();
}
