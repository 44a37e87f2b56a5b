// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// a value the analysis does not follow (a field, an array element, a computed value); one object per instruction that makes it.
package com.ibm.toad.analyses.usedvalues;

public class UVUnknown extends UsedValue {
	private final Object origin;

	public UVUnknown(Object origin, String type) {
		super(type);
		this.origin = origin;
	}

	public Category getCategory() {
		return Category.UNKNOWN;
	}

	public String toString() {
		return "UVUnknown@" + Integer.toHexString(System.identityHashCode(origin));
	}
}
