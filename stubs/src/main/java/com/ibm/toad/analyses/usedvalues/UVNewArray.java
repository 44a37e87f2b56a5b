// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// an array made by the method; one object per instruction that makes it.
package com.ibm.toad.analyses.usedvalues;

public class UVNewArray extends UsedValue {
	private final Object origin;

	public UVNewArray(Object origin, String type) {
		super(type);
		this.origin = origin;
	}

	public boolean isCreated() {
		return true;
	}

	public Category getCategory() {
		return Category.NEW_ARRAY;
	}

	public String toString() {
		return "UVNewArray@" + Integer.toHexString(System.identityHashCode(origin));
	}
}
