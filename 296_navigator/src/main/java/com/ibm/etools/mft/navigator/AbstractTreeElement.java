/*
 * Base for navigator tree nodes that supply their own image, children, parent and label. Two nodes
 * count as equal when both their labels and their parents are equal.
 */
package com.ibm.etools.mft.navigator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;

abstract public class AbstractTreeElement implements IAdaptable 
{
	public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// Returns null for every adapter type unless a subclass overrides it.
		return null;
	}

	abstract public ImageDescriptor getImageDescriptor();

	abstract public Object[] getChildren();

	abstract public Object getParent();

	abstract public String getText();

	/**
	 * compare with out element, if the label as well as the parents are the
	 * same, consider they're equal.
	 */
	public boolean equals(Object other) {
		if (null == other) {
			return false;
		}

		if (!(other instanceof AbstractTreeElement)) {
			return false;
		}

		// The labels are compared with String.equals and the parents with their own equals, so
		// nodes of different subclasses can still be equal.
		if (getText().equals(((AbstractTreeElement) other).getText())
				&& getParent().equals(((AbstractTreeElement) other).getParent()))
			return true;
		else
			return false;
	}

}
