// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// a value that may reach a use point: a constant, a new object or array, a method argument, the
// result of an invocation, or a value the analysis does not follow.
package com.ibm.toad.analyses.usedvalues;

public abstract class UsedValue {

	public enum Category {
		CONSTANT_NULL, CONSTANT_INT, CONSTANT_STRING, NEW_OBJECT, NEW_ARRAY, METHOD_ARGUMENT, CREATED, UNKNOWN
	}

	/** The values that may reach one operand. */
	public interface Set {
		Iterator getUVIterator();
	}

	public interface Iterator {
		boolean hasNext();

		UsedValue next();
	}

	private final String type;

	protected UsedValue(String type) {
		this.type = type;
	}

	/** The value's type as written in Java source: exact for constants and new objects and arrays, declared for the others. */
	public String getType() {
		return type;
	}

	public abstract Category getCategory();

	/** Whether the analyzed method made the value itself (a new object or array). */
	public boolean isCreated() {
		return false;
	}
}
