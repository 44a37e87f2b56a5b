// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// an argument of the analyzed method, by position (0 is this in an instance method); two of them
// are equal when their positions are.
package com.ibm.toad.analyses.usedvalues;

public class UVMethodArgument extends UsedValue {
	public static final UVMethodArgument THIS = new UVMethodArgument(0);

	private final int index;

	public UVMethodArgument(int index) {
		this(index, null);
	}

	/** The argument at the given position, of the given declared type. */
	public UVMethodArgument(int index, String type) {
		super(type);
		this.index = index;
	}

	/** A value equal to the argument at the given position, to look for it in a set. */
	public static UVMethodArgument getCompareStub(int index) {
		return new UVMethodArgument(index);
	}

	public int getIndex() {
		return index;
	}

	public Category getCategory() {
		return Category.METHOD_ARGUMENT;
	}

	public boolean equals(Object o) {
		return o instanceof UVMethodArgument && ((UVMethodArgument) o).index == index;
	}

	public int hashCode() {
		return index;
	}

	public String toString() {
		return "arg" + index;
	}
}
