/*
 * Feeds a JFace tree from MixedComposite roots: a composite expands to its components and, only
 * when showItems is set, each component to its items. getParent follows the same links upward, and
 * isElementOk accepts a selection only when it is a MixedItem.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.providers;

import java.util.List;

import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedComponent;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedComposite;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedItem;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ValidateSelectedContentProvider;

import org.eclipse.jface.viewers.Viewer;

/**
 * The tree of the promote dialog: composites, their components and the components' services
 * (with true; components are the leaves with false).
 */
public class DialogPromoteContentProvider implements ValidateSelectedContentProvider {

	/**
	 * Sets the tree depth; false stops expansion at components, for getChildren and hasChildren
	 * alike.
	 */
	private final boolean showItems;

	public DialogPromoteContentProvider(boolean showItems) {
		this.showItems = showItems;
	}

	public Object[] getElements(Object input) {
		// A List, such as the result of getRootComposites, is shown as is; any other input is
		// treated as a parent and its children become the top level.
		return input instanceof List ? ((List<?>) input).toArray() : getChildren(input);
	}

	public Object[] getChildren(Object parent) {
		if (parent instanceof MixedComposite) {
			return ((MixedComposite) parent).getComponents().toArray();
		}
		if (parent instanceof MixedComponent && showItems) {
			return ((MixedComponent) parent).getItems().toArray();
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element instanceof MixedItem) {
			return ((MixedItem) element).getComponent();
		}
		if (element instanceof MixedComponent) {
			return ((MixedComponent) element).getComposite();
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		// Derived from getChildren so the expand arrow follows showItems; a component with items
		// reports none when showItems is false.
		return getChildren(element).length > 0;
	}

	/** Whether the element can be chosen: a component service may be chosen. */
	public boolean isElementOk(Object element) {
		return element instanceof MixedItem;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
