/*
 * Tree filter that can hide closed projects and projects lacking any of a set of natures, while
 * passing every element that is not a project; both criteria are fixed at construction and read on
 * each select call.
 */
package com.ibm.etools.mft.builder.ui.navigator.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ProjectFilter extends ViewerFilter {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Co. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$
	protected boolean hideClosed;
	protected String[] naturesToShow;

	public ProjectFilter(boolean hideClosed, String[] naturesToShow) {
		this.hideClosed = hideClosed;
		this.naturesToShow = naturesToShow;
	}

	/**
	 * A closed project is dropped first when hideClosed is set; then, given a nature list, a
	 * project shows only if it has at least one listed nature, so an empty list hides every
	 * project and a null list shows all that remain. An exception while checking natures leaves
	 * show false, hiding the project.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IProject) {
			IProject project = (IProject) element;
			if (hideClosed && !project.isOpen())
				return false;
			if (naturesToShow != null) {
				boolean show = false;
				try {
					for (int i = 0; i < naturesToShow.length; i++) {
						if (project.hasNature(naturesToShow[i])) {
							show = true;
							break;
						}
					}
				} catch (Exception ex) {
				}
				return show;  
			} 
		}
		return true;
	}

	/**
	 * @return the naturesToShow
	 */
	public String[] getNatures() {
		return naturesToShow;
	}
}
