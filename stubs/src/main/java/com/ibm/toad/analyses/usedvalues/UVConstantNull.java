// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// the null constant; one object per instruction that makes it.
package com.ibm.toad.analyses.usedvalues;

public class UVConstantNull extends UsedValue {
	private final Object origin;

	public UVConstantNull(Object origin, String type) {
		super(type);
		this.origin = origin;
	}

	public Category getCategory() {
		return Category.CONSTANT_NULL;
	}

	public String toString() {
		return "UVConstantNull@" + Integer.toHexString(System.identityHashCode(origin));
	}
}
