/*
 * Supplies a JFace tree viewer with the children, parent and child presence of model elements by
 * delegating to MSGElementImpl. Any other object is treated as a leaf with no parent. The roots
 * returned by getElements are computed exactly like the children of the input.
 */
package com.ibm.etools.msg.editor.providers;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;

import java.util.Collections;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MSGElementContentProvider implements ITreeContentProvider {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private Viewer fCurrentViewer;

	/**
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		fCurrentViewer = viewer;
	}

	/**
	 * @see ITreeContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/**
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object element) {
		if (element instanceof MSGElementImpl) {
			// The tree shows the list returned for true, and getContainmentChildren asks for the
			// same list with false.
			return (((MSGElementImpl) element).getRawChildren(true).toArray());
		}
		// Non-model input gets an empty array rather than null, so callers can always read its
		// length.
		return Collections.EMPTY_LIST.toArray();
	}

	public Object[] getContainmentChildren(Object element) {
		if (element instanceof MSGElementImpl) {
			return (((MSGElementImpl) element).getRawChildren(false).toArray());
		}
		return Collections.EMPTY_LIST.toArray();
	}

	/**
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) {
		// The whole child array is built just to test its length, so this costs as much as
		// getChildren.
		return (getChildren(element).length > 0);
	}

	/**
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		return (element instanceof MSGElementImpl) ? ((MSGElementImpl) element).getParent() : null;
	}

	public void dispose() {
	}

}
