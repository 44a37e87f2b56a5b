/*
 * Filters the broker domain navigator tree for a selection dialog. A navigator object is shown
 * only when its type code is 1, 2, 6 or 7, and every other element is left to the inherited
 * filter.
 */
package com.ibm.etools.mft.admin.workbenchpart;

import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;

import org.eclipse.jface.viewers.Viewer;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDANavigatorFilter;

/**
 * <p>Filters Broker Domain's Navigator tree.</p>
 * <p>Shows only navigator objects of types 1, 2, 6 and 7.</p>
 */
public class BABrokerTopologySelectionDialogFilter extends MBDANavigatorFilter {
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26"
		 + " (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - "
		 + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	/**
	 * Hide empty containers.
	 */
	protected boolean displayEmpty() {
		return false;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IMBDANavigObject) {
			IMBDANavigObject mBDANavigObject = (IMBDANavigObject) element;
			// The type code alone decides the result, so an object of type 3, for example, is
			// hidden even if it has children.
			int type = mBDANavigObject.getType();
			if (type == 1
					|| type == 2
					|| type == 6
					|| type == 7) {
				return true;
			} else {
				return false;
			}
		} else {
			// Elements that are not navigator objects keep the inherited MBDANavigatorFilter
			// behaviour.
			return super.select(viewer, parentElement, element);
		}
	}
}
