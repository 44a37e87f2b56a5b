/*
 * Tree filter that shows only containers, such as projects and folders, and hides every file.
 */
package com.ibm.etools.webtools.doh.ui.internal;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class FolderViewerFilter extends ViewerFilter {
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return (element instanceof IContainer);
	}
}
