/*
 * Keeps ints in a growable primitive array whose first size slots hold the values; addSorted keeps
 * them ordered only if they are already sorted, for example after sort().
 */
package com.ibm.etools.references.internal.bplustree.db;

import java.util.Arrays;

/**
 * Replacement for ArrayList<Integer> which avoids lots of allocations
 */
public class IntArray {

	/**
	 * Only the first size slots hold values; the rest is spare capacity.
	 */
	int array[];
	int size;

	/**
	 * Create array of default size 10
	 */
	public IntArray() {
		this(10);
	}

	/**
	 * Create an array of an initial size
	 * 
	 * @param size
	 */
	public IntArray(int size) {
		this.array = new int[size];
	}

	public void sort() {
		Arrays.sort(array, 0, size);
	}

	public void addSorted(int intToAdd) {
		if (array.length == size) {
			grow(1);
		}

		// Binary search needs the first size values sorted; a miss returns -(insertion point)-1,
		// e.g. adding 6 to [2,5,9] gives -3, so location 2 and 9 shifts right.
		int index = Arrays.binarySearch(array, 0, size, intToAdd);
		int location;
		if (index < 0) {
			location = -index - 1;
		} else {
			location = index;
		}

		System.arraycopy(array, location, array, location + 1, size - location);
		array[location] = intToAdd;
		size++;
	}

	public void add(int intToAdd) {
		if (array.length == size) {
			grow(1);
		}
		array[size] = intToAdd;
		size++;
	}

	public void addAll(int[] intsToAdd) {
		if (array.length <= size + intsToAdd.length) {
			grow(intsToAdd.length);
		}

		System.arraycopy(intsToAdd, 0, array, size, intsToAdd.length);
		size += intsToAdd.length;

	}

	public void remove(int id) {
		// Only the first match is removed; an absent id changes nothing.
		compaction: for (int i = 0; i < size; i++) {
			if (array[i] == id) {
				/*
				 * if shifting is necessary
				 */
				if (i + 1 < array.length) {
					System.arraycopy(array, i + 1, array, i, size - i - 1);
				}
				size--;
				break compaction;
			}
		}
	}

	public int[] toArray() {
		int[] newarray = new int[size];
		if (size != 0) {
			System.arraycopy(array, 0, newarray, 0, size);
		}
		return newarray;
	}

	private void grow(int required) {
		// Grows by half the current size, at least 12 and at least required; e.g. size 30 grows by
		// 15 to 45 slots.
		int increment = size / 2;
		increment = increment < 12 ? 12 : increment;
		increment = required > increment ? required : increment;
		int newarray[] = new int[size + increment];

		System.arraycopy(array, 0, newarray, 0, size);
		array = newarray;
	}

	/**
	 * @return true if empty, false otherwise
	 */
	public boolean isEmpty() {
		if (size == 0) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return Arrays.toString(array);
	}
}
