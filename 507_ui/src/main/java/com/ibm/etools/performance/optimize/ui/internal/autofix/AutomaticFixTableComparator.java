package com.ibm.etools.performance.optimize.ui.internal.autofix;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Sorts table attributes alphabetically by label.
 */
public class AutomaticFixTableComparator extends ViewerComparator {

	/**
	 * Returns a negative, zero, or positive number depending on whether
	 * the first element is less than, equal to, or greater than
	 * the second element.
	 * The default behavior of this method is to compare the attribute labels
	 * 
	 * @see ViewerComparator#compare(Viewer, Object, Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		int result = 0;
		// Elements that are the same object compare as 0 without reading their labels. Otherwise
		// both must be IAutomaticFixTableAttribute, or the cast throws.
		if (e1 != e2) {
			IAutomaticFixTableAttribute o1 = (IAutomaticFixTableAttribute)e1;
			IAutomaticFixTableAttribute o2 = (IAutomaticFixTableAttribute)e2;
			result = o1.getLabel().compareTo(o2.getLabel());
		}
		return result;
	}
}
