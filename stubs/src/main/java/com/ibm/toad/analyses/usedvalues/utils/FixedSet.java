// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// a set fixed once built, of used values or of use points, in the order they were found.
package com.ibm.toad.analyses.usedvalues.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.ibm.toad.analyses.usedvalues.UsePoint;
import com.ibm.toad.analyses.usedvalues.UsedValue;

public class FixedSet implements UsedValue.Set, UsePoint.Set {
	private final List<Object> elements;

	public FixedSet(Collection<?> elements) {
		this.elements = new ArrayList<Object>(elements);
	}

	public int size() {
		return elements.size();
	}

	public boolean contains(Object o) {
		return elements.contains(o);
	}

	public UsedValue.Iterator getUVIterator() {
		return new UsedValue.Iterator() {
			private int next = 0;

			public boolean hasNext() {
				return next < elements.size();
			}

			public UsedValue next() {
				return (UsedValue) elements.get(next++);
			}
		};
	}

	public UsePoint.Iterator getUsePointIterator() {
		return new UsePoint.Iterator() {
			private int next = 0;

			public boolean hasNext() {
				return next < elements.size();
			}

			public UsePoint next() {
				return (UsePoint) elements.get(next++);
			}
		};
	}

	public String toString() {
		return elements.toString();
	}
}
