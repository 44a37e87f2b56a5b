// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// an int constant (booleans, chars, bytes and shorts included).
package com.ibm.toad.analyses.usedvalues;

public class UVConstantInt extends UsedValue {
	private final int value;

	public UVConstantInt(int value) {
		super("int");
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public Category getCategory() {
		return Category.CONSTANT_INT;
	}

	public String toString() {
		return String.valueOf(value);
	}
}
