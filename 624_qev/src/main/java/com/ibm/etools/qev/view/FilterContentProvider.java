/*
 * Feeds FilterDialog's tree from the event definition registry. inputChanged drains the category
 * iterator once into an array, and getElements hands that same array back on every call. Each
 * category's children are read fresh from its own event iterator whenever they are asked for.
 */
package com.ibm.etools.qev.view;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.ibm.etools.qev.registry.EventCategoryDefinition;
import com.ibm.etools.qev.registry.EventDefinition;

/**
 * The tree of FilterDialog: the event categories (the input is the registry's category iterator,
 * read once when it is set), each with its events as children.
 */
public class FilterContentProvider implements ITreeContentProvider {
	/**
	 * Stays empty until inputChanged runs, so the tree shows no categories before an input is set.
	 */
	private Object[] categories = new Object[0];

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		ArrayList list = new ArrayList();
		// An iterator can be walked only once, so it is copied here; a null or non-iterator input
		// leaves an empty array.
		if (newInput instanceof Iterator)
			for (Iterator it = (Iterator) newInput; it.hasNext();)
				list.add(it.next());
		categories = list.toArray();
	}

	public Object[] getElements(Object inputElement) {
		return categories;
	}

	public Object[] getChildren(Object parentElement) {
		ArrayList list = new ArrayList();
		if (parentElement instanceof EventCategoryDefinition)
			for (Iterator it = ((EventCategoryDefinition) parentElement).getEvents(); it.hasNext();)
				list.add(it.next());
		return list.toArray();
	}

	public Object getParent(Object element) {
		// Events point back to their category; categories are the roots, so they and any other
		// element answer null.
		return element instanceof EventDefinition ? ((EventDefinition) element).getCategory() : null;
	}

	public boolean hasChildren(Object element) {
		// Takes a fresh iterator and only checks its first step, so no events are copied just to
		// decide on an expand arrow.
		return element instanceof EventCategoryDefinition && ((EventCategoryDefinition) element).getEvents().hasNext();
	}

	public void dispose() {
	}
}
