package com.ibm.etools.references.internal.search;

import java.util.Arrays;

/**
 * Operations on sorted arrays of ids.
 */
public final class SortUtil {

	private SortUtil() {
	}

	/**
	 * @return the ids found in both arrays, sorted and without duplicates; the arrays are sorted
	 *         in place first
	 */
	public static int[] intersection(int[] a, int[] b) {
		Arrays.sort(a);
		Arrays.sort(b);
		int[] out = new int[Math.min(a.length, b.length)];
		int i = 0, j = 0, n = 0;
		while (i < a.length && j < b.length) {
			if (a[i] < b[j]) {
				i++;
			}
			else if (a[i] > b[j]) {
				j++;
			}
			else {
				if (n == 0 || out[n - 1] != a[i]) {
					out[n++] = a[i];
				}
				i++;
				j++;
			}
		}
		return Arrays.copyOf(out, n);
	}
}
