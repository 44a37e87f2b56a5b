// Stand-in for the web tools' com.ibm.iwt.util.Sorter (maker's library, not served): sorts an array by
// the order its subclass's compare gives (compare(a, b) true when a goes before b).
package com.ibm.iwt.util;

public abstract class Sorter {

	public abstract boolean compare(Object obj1, Object obj2);

	/** Returns a sorted copy of the array (stable insertion sort). */
	public Object[] sort(Object[] array) {
		Object[] out = array.clone();
		for (int i = 1; i < out.length; i++) {
			Object x = out[i];
			int j = i - 1;
			while (j >= 0 && compare(x, out[j])) {
				out[j + 1] = out[j];
				j--;
			}
			out[j + 1] = x;
		}
		return out;
	}
}
