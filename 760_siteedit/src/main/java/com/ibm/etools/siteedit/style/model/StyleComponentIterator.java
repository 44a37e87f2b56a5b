package com.ibm.etools.siteedit.style.model;

import java.util.Iterator;

/**
 * Walks the live child list of a component by index, so children added or removed by other means
 * during iteration shift the position.
 */
public class StyleComponentIterator implements Iterator {
	private StyleComponent comp = null;
	private int index = 0;
	private boolean nextCalled = false;
	private boolean removeCalled = false;
	
	public StyleComponentIterator (StyleComponent comp) {
		this.comp = comp;
	}
	/**
	 * Returns <code>true</code> if the iteration has more elements.(In other
	 * words, returns <code>true</code> if <code>next</code> would return an
	 * element rather than throwing an exception.)
	 * 
	 * @return <code>true</code> if the iterator has more elements.
	 */
	public boolean hasNext() {
		return index < comp.numberOfChildren();
	}

	/**
	 * Returns the next element in the interation.
	 * 
	 * @return the next element in the iteration.
	 */
	public Object next() {
		Object obj = comp.getChildAt(index);
		index ++;
		nextCalled = true;
		removeCalled = false;
		return obj;
	}
	

	/**
	 * Removes from the underlying collection the last element returned by the
	 * iterator. This method can be called only once per
	 * call to <code>next</code>. The behavior of an iterator is unspecified
	 * if the underlying collection is modified while the iteraion is in
	 * progress in any way other than by calling this method.
	 * @exception IllegalStateException if the <code>next</code> method has not
	 *	yet been called, or the <code>remove</code> method has already
	 *	been called after the last call to the <code>next</code>
	 *	method.
	 */
	public void remove() {
		if (nextCalled == true && removeCalled == false) {
			// Uses index - 1 because next has already advanced past the returned child; the cursor
			// then lands on the element that slid into its place.
			comp.removeChildAt(index - 1);
			removeCalled = true;
			return;
		} else {
			throw new IllegalStateException();
		}
	}

}
