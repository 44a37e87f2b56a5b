/*
 * Tree filter that keeps only resources whose full path starts with the given root path; the root
 * itself passes, since a path is a prefix of itself.
 */
package com.ibm.etools.webtools.doh.ui.internal;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class IncludedInPathViewerFilter extends ViewerFilter {
	private IPath rootFolder;
	
	public IncludedInPathViewerFilter(IPath rootFolder) {
		this.rootFolder = rootFolder;
	}
	
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		IPath resourcePath = ((IResource)element).getFullPath();
		return rootFolder.isPrefixOf(resourcePath);
	}

}
