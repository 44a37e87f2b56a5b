package com.ibm.etools.msg.editor.model;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.msg.editor.viewers.elements.MSGContentProvider;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementHelper;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;

/**
 * Finds the element that 'this selection' represents
 */
public class MXSDElementFinder {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected MSGElementImpl fRootObject;
	protected MSGElementImpl fFoundElement;
	protected Object fSearchObj;
	protected MSGContentProvider fContentProvider;

	public MXSDElementFinder(MSGElementImpl rootObject, Object selectionObj, MSGContentProvider contentProvider) {
		super();
		fSearchObj = selectionObj;
		fRootObject = rootObject;
		fContentProvider = contentProvider;

	}

	/**
	 * @return the element matching the search object, or null if none is found
	 */
	public MSGElementImpl findElement() {

		// Check for MSGElementImpl and null
		if (fSearchObj instanceof MSGElementImpl) {
			// A selection that is already a tree element needs no search and is returned as is,
			// even if it is not under the root.
			fFoundElement = (MSGElementImpl) fSearchObj;
			return fFoundElement;
		} else if (fSearchObj == null) {
			// Nothing is selected, so there is nothing to look for.
			return null;
		}

		// The root itself is never compared; only its descendants are.
		Object[] children = fContentProvider.getInternalSearchChildren(fRootObject);

		for (int i = 0; i < children.length; i++) {
			// The cast assumes the content provider returns only MSGElementImpl children; any
			// other type throws ClassCastException.
			MSGElementImpl child = (MSGElementImpl) children[i];

			// A false result means the child matches. The first match in depth-first pre-order
			// wins, so a parent is preferred over its own descendants.
			if (!shouldContinue(child)) {
				return child;
			}

			MSGElementImpl foundElement = internalFindElement(child);
			if (foundElement != null) {
				return foundElement;
			}
		}

		return null;
	}

	/**
	 * Searches the children of the given parent depth-first.
	 */
	private MSGElementImpl internalFindElement(Object parent) {
		// Recursion depth equals tree depth. The search ends as soon as any branch returns a
		// non-null element.
		Object[] children = fContentProvider.getInternalSearchChildren(parent);
		for (int i = 0; i < children.length; i++) {

			MSGElementImpl child = (MSGElementImpl) children[i];
			if (!shouldContinue(child)) {
				return child;
			}

			MSGElementImpl foundElement = internalFindElement(child);
			if (foundElement != null) {
				return foundElement;
			}
		}

		return null;
	}

	/**
	 * @param child
	 * @return false if the search object is the child or the child's MOF Data Object,
	 *         true otherwise.
	 */
	protected boolean shouldContinue(MSGElementImpl child) {
		// Matching is by identity, not equals. The selection may be either the tree element itself
		// or the model object that the element wraps.
		if (fSearchObj == child) {
			fFoundElement = child;
			return false;
		} else {
			MSGElementHelper elementHelper = MSGElementHelper.getInstance();
			// This lets a selection of a raw model object be mapped back to the tree element that
			// shows it.
			RefObject dataObj = elementHelper.getMOFDataObject(child);
			if (fSearchObj == dataObj) {
				fFoundElement = child;
				return false;
			}
		}

		return true;
	}
}
