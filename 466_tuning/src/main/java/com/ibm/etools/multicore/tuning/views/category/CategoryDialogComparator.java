/*
 * Orders category rows in the configure dialog's viewer by name, ignoring case; a pair involving
 * any non-category element compares as equal.
 */
package com.ibm.etools.multicore.tuning.views.category;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Comparison For the category dialog
 *
 */

public class CategoryDialogComparator extends ViewerComparator {
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerComparator#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		if (e1 instanceof ICategory && e2 instanceof ICategory) {
			// Case is ignored, so "alpha" sorts before "Beta", although a plain compareTo would
			// put "Beta" first because 'B' precedes 'a'.
			return ((ICategory)e1).getName().compareToIgnoreCase(((ICategory)e2).getName());
		}
		else {
			return 0;
		}
	}
}
