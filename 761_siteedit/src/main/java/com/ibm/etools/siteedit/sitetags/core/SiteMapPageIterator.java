/*
 * Iterator over a SiteMapPage child list that works directly on the list it is given rather than
 * on a copy.
 */
package com.ibm.etools.siteedit.sitetags.core;

import java.util.ArrayList;
import java.util.Iterator;

public class SiteMapPageIterator implements Iterator {

	private ArrayList children = null; 
	private int index = 0;
	/**
	 * Together these flags allow remove only once after each call to next.
	 */
	private boolean nextCalled = false;
	private boolean removeCalled = false;
	
	public SiteMapPageIterator(ArrayList children) {
		super();
		this.children = children;
	}

	public boolean hasNext() {
		return (index < children.size());
	}

	public Object next() {
		Object obj = children.get(index);
		index += 1;
		nextCalled = true;
		removeCalled = false;
		return obj;
	}

	public void remove() {
		if(nextCalled && !removeCalled) {
			// index - 1 is the position of the element last returned by next.
			children.remove(index - 1);
			removeCalled = true;
		}
		else {
			throw new IllegalStateException();
		}
	}

}
