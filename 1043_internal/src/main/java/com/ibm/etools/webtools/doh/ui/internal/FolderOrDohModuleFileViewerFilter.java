/*
 * Filter for the folder picker that also shows files DohModelUtil can map to a DOH module class
 * name: a resource passes if FolderViewerFilter accepts it or that lookup returns non-null.
 */
package com.ibm.etools.webtools.doh.ui.internal;

import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.Viewer;

public class FolderOrDohModuleFileViewerFilter extends FolderViewerFilter {
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		IPath resourcePath = ((IResource)element).getFullPath();
		if (super.select(viewer, parentElement, element) ||
				DohModelUtil.getDOHModuleFullClassName(resourcePath) != null) {			
			return true;
		} else 
			return false;
	}
}
