package com.ibm.etools.team.sclm.bwb.view;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Order of the SCLM view: projects, groups and types before members, each kind by name.
 */
public class SCLMViewSorter extends ViewerSorter {

	@Override
	public int category(Object element) {
		if (element instanceof TreeMember) {
			return 2;
		}
		if (element instanceof TreeType) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		int c1 = category(e1);
		int c2 = category(e2);
		if (c1 != c2) {
			return c1 - c2;
		}
		if (e1 instanceof TreeElement && e2 instanceof TreeElement) {
			return ((TreeElement) e1).getName().compareToIgnoreCase(((TreeElement) e2).getName());
		}
		return super.compare(viewer, e1, e2);
	}
}
