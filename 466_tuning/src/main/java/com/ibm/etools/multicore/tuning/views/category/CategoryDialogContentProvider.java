/*
 * Supplies a JFace tree viewer with the categories of a CategoryCandidates input as top-level
 * rows; any other input yields no rows, and no element has a parent.
 */
package com.ibm.etools.multicore.tuning.views.category;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The rows of the category configuration dialog: the candidate categories, as a flat list.
 */
public class CategoryDialogContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof CategoryCandidates)
			return ((CategoryCandidates) inputElement).getCategories().toArray();
		return new Object[0];
	}

	public Object[] getChildren(Object parentElement) {
		// Children are found the same way as top-level elements, so only a CategoryCandidates
		// element lists any.
		return getElements(parentElement);
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		// Only the input object reports children; category rows are leaves, so the list stays
		// flat.
		return element instanceof CategoryCandidates;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
