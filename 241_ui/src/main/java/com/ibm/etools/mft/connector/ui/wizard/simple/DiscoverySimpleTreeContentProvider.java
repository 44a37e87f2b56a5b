/*
 * Feeds a tree viewer from discovery tree elements. A List input gives the top-level items, and
 * each element's child list gives its children.
 */
package com.ibm.etools.mft.connector.ui.wizard.simple;

import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class DiscoverySimpleTreeContentProvider implements ITreeContentProvider {

	/**
	 * This shared empty result is returned for inputs that are neither a List nor a discovery
	 * element.
	 */
	public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
	
	/**
	 * Any discovery element with a non-empty child list can be expanded; other objects never can.
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof IDiscoveryTreeElement) {
			if (((IDiscoveryTreeElement)element).getChildElement().size() > 0) {
				return true;
			}
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof List<?>) {
			return ((List<?>)inputElement).toArray();
		}
		else {
			return getChildren(inputElement);
		}
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof List<?>) {
			return ((List<?>)parentElement).toArray();
		}
		else if (parentElement instanceof IDiscoveryTreeElement) {
			return ((IDiscoveryTreeElement)parentElement).getChildElement().toArray();
		}
		else {
			return EMPTY_OBJECT_ARRAY;
		}
	}

	/**
	 * Elements keep no parent link here, so this always returns null.
	 */
	public Object getParent(Object element) {
		return null;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
