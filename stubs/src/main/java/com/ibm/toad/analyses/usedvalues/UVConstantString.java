// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// a string constant.
package com.ibm.toad.analyses.usedvalues;

public class UVConstantString extends UsedValue {
	private final String value;

	public UVConstantString(String value) {
		super("java.lang.String");
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public Category getCategory() {
		return Category.CONSTANT_STRING;
	}

	public String toString() {
		return "\"" + value + "\"";
	}
}
