/*
 * Presents an already sorted list as a SortedSet without copying it. Iteration, size, first and
 * last read straight from the list, and contains runs a binary search using natural order or the
 * optional comparator. Because the list is shared, later changes to it show through this set. The
 * list must stay sorted in the same order that contains searches by. Range views are not
 * supported.
 */
package com.ibm.etools.references.internal.util;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class SortedSetFromSortedList<T extends Comparable<? super T>> extends AbstractSet<T>
		implements
			SortedSet<T> {

	/**
	 * Held by reference and never copied; its order must match the comparator, or natural order
	 * when the comparator is null.
	 */
	private final List<T> sortedList;
	private final Comparator<T> comparator;


	public SortedSetFromSortedList(List<T> sortedList) {
		this.sortedList = sortedList;
		this.comparator = null;
	}


	public SortedSetFromSortedList(List<T> sortedList, Comparator<T> comparator) {
		this.sortedList = sortedList;
		this.comparator = comparator;
	}


	public Iterator<T> iterator() {
		return sortedList.iterator();
	}


	public int size() {
		return sortedList.size();
	}


	/**
	 * Returns null for the one-argument constructor, which SortedSet treats as natural ordering.
	 */
	public Comparator<? super T> comparator() {

		return comparator;
	}


	/**
	 * On an empty list this get throws IndexOutOfBoundsException, and last() fails the same way.
	 */
	public T first() {
		return sortedList.get(0);
	}


	public boolean contains(Object o) {
		try {
			T o2 = (T) o;
			if (comparator == null) {
				// Binary search returns the element's index when it is found and a negative
				// insertion point otherwise, so any location of zero or more means present; for
				// example, 5 in [1,3,5] gives 2.
				int location = Collections.binarySearch(sortedList, o2);
				if (location >= 0) {
					return true;
				}
				else {
					return false;
				}

			}
			else {
				int location = Collections.binarySearch(sortedList, o2, comparator);
				if (location >= 0) {
					return true;
				}
				else {
					return false;
				}
			}
		}
		catch (ClassCastException e) {
			return false;
		}
	}


	public boolean containsAll(Collection<?> c) {
		return super.containsAll(c);
	}


	public SortedSet<T> headSet(T toElement) {
		throw new UnsupportedOperationException();
	}


	public T last() {
		return sortedList.get(sortedList.size() - 1);
	}


	public SortedSet<T> subSet(T fromElement, T toElement) {
		throw new UnsupportedOperationException();
	}


	public SortedSet<T> tailSet(T fromElement) {
		throw new UnsupportedOperationException();
	}
}
