package com.ibm.etools.rsc.core.ui.extensions.util;

import java.util.Vector;

/**
 * This abstract class represents a general sort algorithm. 
 */
public abstract class Sorter {
	private boolean ascending;

	public Sorter(boolean ascending) {
		this.ascending = ascending;
	}

	public boolean isAscending() {
		return ascending;
	}

	/**
	 * Sets the ascending flag.
	 *
	 * @param ascending Specifies true when this class is used for ascending sort.
	 * 					Otherwise, it is for descending sort.
	 */
	public Sorter setAscending(boolean ascending) {
		this.ascending = ascending;
		return this;
	}

	/**
	 * Sorts the Vector in place using needToSwap() for ordering.
	 * 
	 * @param vector The Vector to be sorted.
	 */
	public Sorter sort(Vector vector) {
		// The vector's contents are replaced by the sorted array, so the caller's Vector ends up
		// sorted.
		Object[] array = vector.toArray();

		sort(array);

		vector.clear();

		int length = array.length;
		for (int i = 0; i < length; i++)
			vector.add(array[i]);
		vector.trimToSize();

		return this;
	}

	/**
	 * Sorts the array in place using needToSwap() for ordering.
	 *
	 * @param array The array to be sorted.
	 */
	public Sorter sort(Object[] array) {
		// An empty array gives n = -1, which quickSort returns on at once.
		quickSort(array, 0, array.length - 1);
		return this;
	}

	/**
	 * Uses QuickSort to sort array elements, which is array[m...n].
	 *
	 * @param array 	The array to be sorted.
	 * 
	 * @param m 		Starting index of array.
	 * 
	 * @param n 		Last index of array.
	 */
	private void quickSort(Object[] array, int m, int n) {
		// don't sort empty or 1-length list of elements.
		if (m >= n) {
			return;
		}

		// Example: m=0, n=5 gives mid 2; using the middle as the pivot keeps presorted input from
		// hitting worst-case depth.
		int mid = (m + n) / 2;

		// Move the middle element to the front as the pivot.
		swap(array, m, mid);

		// last ends up as the final position of the pivot.
		int last = m;

		int length = n + 1;
		
		for (int i = m + 1; i < length; i++) {
			// needToSwap(pivot, x) true means x belongs before the pivot, so it is moved into the
			// left block ending at last.
			if (needToSwap(array[m], array[i])) {
				if (last + 1 == i)
					last++;
				else {
					++last;
					swap(array, last, i);
				}
			}

		}

		// Puts the pivot between the two blocks; it is then final, so both recursive calls exclude
		// it.
		if (m != last)
			swap(array, m, last);

		quickSort(array, m, last - 1);
		quickSort(array, last + 1, n);
	}

	/**
	 * This must be implemented by subclasses.
	 * 
	 * @return true if they should be swapped, otherwise false.
	 */
	public abstract boolean needToSwap(Object o1, Object o2);

	/**
	 * Swaps element of position m and n.
	 *
	 * @param array The array holding the elements.
	 * @param m 	Position of one of two Object to be swapped.
	 * @param n 	Position of one of two Object to be swapped.
	 */
	private void swap(Object[] array, int m, int n) {
		Object temp = array[m];
		array[m] = array[n];
		array[n] = temp;
	}
	
}
