/*
 * Orders viewer elements, expected to be OSGi bundles, by their Bundle-Name manifest header using
 * the sorter's collator. It falls back to the default comparison when that fails.
 */
package com.ibm.etools.mft.eou.widgets;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.osgi.framework.Bundle;

/**
 * Sorts the list of samples by their Bundle Name.
 */
class SampleSorter extends ViewerSorter {

	public int compare(Viewer viewer, Object obj1, Object obj2) {

		try {
			String st1 = (String)((Bundle)obj1).getHeaders().get("Bundle-Name"); //$NON-NLS-1$
			String st2 = (String)((Bundle)obj2).getHeaders().get("Bundle-Name"); //$NON-NLS-1$
			return getCollator().compare(st1, st2);

		} catch (Exception e) {
		
			// Reached when a cast or the collator comparison throws, for example for an element
			// that is not a Bundle.
			return super.compare(viewer, obj1, obj2);
		}
	}
}
