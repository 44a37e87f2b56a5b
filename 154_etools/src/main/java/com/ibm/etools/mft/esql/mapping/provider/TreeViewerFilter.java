package com.ibm.etools.mft.esql.mapping.provider;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter for workspace trees of message sets: hides resources that cannot be browsed
 * (closed or missing projects, team-private and hidden resources); other tree elements are kept.
 */
public class TreeViewerFilter extends ViewerFilter {
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (!(element instanceof IResource)) return true;
		IResource r = (IResource) element;
		return r.isAccessible() && !r.isTeamPrivateMember() && !r.getName().startsWith(".");
	}
}
