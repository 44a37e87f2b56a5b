package com.ibm.etools.vfd.launching;

import java.util.ArrayList;

import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Content provider that lists the elements of an ArrayList input.
 */
class ResourceContentProvider extends WorkbenchContentProvider {

	ResourceContentProvider() {
		super();
	}

	/**
	 * Any input that is not an ArrayList yields no elements, so the viewer is shown empty.
	 */
	public Object[] getChildren(Object element) {
		if (element instanceof ArrayList) {
			return ((ArrayList<?>)element).toArray();
		} else {
			return new Object[0];
		}
	}
	
}
