package com.ibm.etools.mft.jcn.ui;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content of a table viewer whose input is a list (or any collection, or an array): its elements
 * in their order.
 */
public class ListContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object input) {
		if (input instanceof Collection)
			return ((Collection) input).toArray();
		if (input instanceof Object[])
			return (Object[]) input;
		return new Object[0];
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
