package com.ibm.etools.webfacing.definition;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This class is a wrapper for the Vector class. It can be
 * used as a more robust version of the enumerator.
 */
public class VectorIterator implements Iterator {
	
	/**
	 * the wrapped vector.
	 */
	private Vector fVector;
	/**
	 * inner pointer for the array entries
	 */
	private int fIndex;
	
	/**
	 * Create the vi object and set the pointer to 0.
	 * param : vector - the target.
	 */
	public VectorIterator(Vector vector) {
		fVector = vector;
		fIndex = 0;		
	}
	
	/**
	 * Return true if the vector is specified and there are more
	 * elements in the vector. Like the enumerator
	 * funtionality we return false for all three cases
	 * 	- vector = null
	 *  - vector = 0, no objects in array
	 *  - vector > 0 and pointer >= vector.size()
	 */
	public boolean hasNext() {
		// Returns false when the vector is null, empty or used up, so a null vector iterates as
		// empty.
		if (fVector != null && fIndex < fVector.size())
			return true;
			else
			return false;
	}
	
	/**
	 * Return the current entry and advance the inner pointer.
	 * Throws NoSuchElementException for the three cases described above.
	 */	
	public Object next() {
		try {
			// The index grows before elementAt can throw, so a failed next() still moves the
			// pointer forward past the end.
			return fVector.elementAt(fIndex++);
		} catch(ArrayIndexOutOfBoundsException a){
			throw new NoSuchElementException();	
		} catch(NullPointerException t){
			throw new NoSuchElementException();	
		}		
	}
	
	/**
	 * Removing is not supported.
	 */
	public void remove() {
		// The wrapped vector can only be read, so removing through the iterator always throws.
		throw new UnsupportedOperationException();
	}
}
