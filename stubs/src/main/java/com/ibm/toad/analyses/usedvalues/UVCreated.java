// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// the result of an invocation; one object per instruction that makes it.
package com.ibm.toad.analyses.usedvalues;

public class UVCreated extends UsedValue {
	private final Object origin;

	public UVCreated(Object origin, String type) {
		super(type);
		this.origin = origin;
	}

	public Category getCategory() {
		return Category.CREATED;
	}

	public String toString() {
		return "UVCreated@" + Integer.toHexString(System.identityHashCode(origin));
	}
}
