// Stand-in for com.ibm.iwt.thumbnail.ThumbnailContentProvider, the content provider of the maker's
// thumbnail grid widget (IBM web tooling library, not served): the input's elements (an array input as
// it is, a collection's elements in order), which subclasses override; it holds no state to dispose of.
package com.ibm.iwt.thumbnail;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ThumbnailContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Object[])
			return (Object[]) inputElement;
		if (inputElement instanceof Collection)
			return ((Collection) inputElement).toArray();
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
