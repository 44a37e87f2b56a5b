/*
 * Viewer filter that shows containers but keeps a project only when it carries the wst.web or
 * jst.web facet, so the viewer offers locations inside web projects only.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class DojoContainerViewFilter extends ViewerFilter{

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		boolean ret = false;
		if(element instanceof IProject){
			IProject project = (IProject)element;
			// Tested before the IContainer branch because a project is also a container and would
			// otherwise always pass.
			ret = isWebProject(project);
		}
		else if(element instanceof IContainer)
			ret = true;
		return ret;
	}
	
	private boolean isWebProject(IProject project){
		try {
			// A null faceted project or a CoreException both make the project count as not web.
			IFacetedProject fp = ProjectFacetsManager.create(project);
			if(fp == null)
				return false;
			if(fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("wst.web")) || 
					fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web"))){
				return true;
			}
		} catch (CoreException e) {
		}
		return false;
	}

}
