/*
 * Turns a structured selection into an array of the resources its elements adapt to. It returns
 * null when the selection is empty or any element cannot be adapted. The validating variant also
 * requires every element to share the first element's parent and to have classes on one
 * inheritance line.
 */
package com.ibm.etools.sca.internal.ui.navigator.dnd;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;

public class SelectionHelper {

	private SelectionHelper() {
	}

	private static IResource[] extract(IStructuredSelection selection, boolean validate) {
		if (selection.isEmpty()) {
			return null;
		}
		Class<?> classType = null;
		IContainer parent = null;
		IResource[] resources = new IResource[selection.size()];
		int i = -1;
		Iterator<?> iter = selection.iterator();
		while (iter.hasNext()) {
			Object object = iter.next();
			if (!(object instanceof IAdaptable)) {
				return null;
			}
			IAdaptable adaptable = (IAdaptable) object;
			resources[++i] = (IResource) adaptable.getAdapter(IResource.class);
			if (resources[i] == null) {
				return null;
			}

			if (!validate) {
				continue;
			}
			
			/*
			 * Return null for resources if any of the following conditions are met:
			 *  1. They have different parent folders or projects.
			 *  2. They contain resources of completely different types.
			 */

			if (classType == null) {
				classType = adaptable.getClass();
				parent = resources[i].getParent();
			} else {
				if (!resources[i].getParent().equals(parent)) {
					return null;
				}
				// classType widens to the more general class. With B extending A, a selection of a
				// B and then an A leaves classType at A, so later elements of class A or B pass.
				// An element whose class is unrelated to A returns null.
				if (adaptable.getClass().isAssignableFrom(classType)) {
					classType = adaptable.getClass();
				} else if (!classType.isAssignableFrom(adaptable.getClass())) {
					return null;
				}
			}
		}

		return resources;
	}
	
	public static IResource[] extract(IStructuredSelection selection) {
		return extract(selection, false);
	}

	public static IResource[] validateAndExtract(IStructuredSelection selection) {
		return extract(selection, true);
	}
}
