/*
 * Hides from a viewer any project whose name exactly equals one of the listed names; every other
 * element, including elements that are not projects, stays visible.
 */
package com.ibm.etools.portlet.dojo.ui.internal.rpe.navigator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class PortalViewerFilter extends ViewerFilter{
	private static final String[] FILTERED_PROJECTS = new String[]{
		"PortalDojo143",
		"PortalDojo17",
		"PortalDojo19",
	};
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		boolean filtered = false;
		if( element instanceof IProject){
		  IProject proj = (IProject) element;
		  int i = 0;
		  // The loop stops at the first match, so filtered never flips back to false once set.
		  while(i < FILTERED_PROJECTS.length && !filtered){
			  filtered =proj.getName().equals(FILTERED_PROJECTS[i]);
			  i++;
		  }
		}
		return !filtered;
		
	};
}
