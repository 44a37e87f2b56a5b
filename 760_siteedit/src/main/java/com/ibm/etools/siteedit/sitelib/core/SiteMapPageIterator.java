package com.ibm.etools.siteedit.sitelib.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An iterator over a list of SiteMapPage objects.
 */
public class SiteMapPageIterator implements Iterator {
	/**
	 * Shares the caller's list, so remove changes the page's children directly.
	 */
	private ArrayList children = null;
	private int index = 0;
	private boolean nextCalled = false;
	private boolean removeCalled = false;

	/**
	 * Creates a new iterator on a list of pages.
	 */
	public SiteMapPageIterator(ArrayList children) {
		this.children = children;
	}

	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext() {
		return index < children.size();
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	public Object next() {
		Object child = children.get(index);
		++index;
		nextCalled = true;
		removeCalled = false;
		return child;
	}

	/**
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		// remove is allowed once per next, mirroring the java.util.Iterator contract; removing the
		// element at index-1 lets iteration continue at the right place.
		if (nextCalled && !removeCalled) {
			children.remove(index - 1);
			removeCalled = true;
		} else {
			throw new IllegalStateException();
		}
	}

}
