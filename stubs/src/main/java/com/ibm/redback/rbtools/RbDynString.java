/*
 * Stand-in for the U2 RedBack tools (com.ibm.redback.rbtools), the maker's: a U2 dynamic array,
 * attributes separated by attribute marks, values by value marks, subvalues by subvalue marks.
 */
package com.ibm.redback.rbtools;

import com.ibm.redback.redbeans.RedObject;

public class RbDynString {

	private final String value;

	public RbDynString(String value) {
		this.value = value == null ? "" : value; //$NON-NLS-1$
	}

	/** Occurrences of the delimiter plus one (the number of fields it delimits), 0 for an empty array. */
	public int count(String delimiter) {
		if (value.length() == 0 || delimiter == null || delimiter.length() == 0)
			return 0;
		int n = 1;
		for (int i = value.indexOf(delimiter); i >= 0; i = value.indexOf(delimiter, i + delimiter.length()))
			n++;
		return n;
	}

	/** The subvalue at 1-based attribute, value and subvalue positions; "" past the end. */
	public String fldext(int attribute, int val, int subvalue) {
		String a = field(value, RedObject.AM, attribute);
		String v = field(a, RedObject.VM, val);
		return field(v, RedObject.SVM, subvalue);
	}

	public String toString() {
		return value;
	}

	private static String field(String s, char mark, int pos) {
		if (pos < 1)
			return s;
		int start = 0;
		for (int i = 1; i < pos; i++) {
			int next = s.indexOf(mark, start);
			if (next < 0)
				return ""; //$NON-NLS-1$
			start = next + 1;
		}
		int end = s.indexOf(mark, start);
		return end < 0 ? s.substring(start) : s.substring(start, end);
	}
}
