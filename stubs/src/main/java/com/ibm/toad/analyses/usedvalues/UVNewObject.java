// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// an object made by the method with new; its constructor call is the use point that initializes it.
package com.ibm.toad.analyses.usedvalues;

public class UVNewObject extends UsedValue {
	private final String className;
	private UsePoint constructor;

	public UVNewObject(String className) {
		super(className);
		this.className = className;
	}

	/** The class instantiated, with dots. */
	public String getClassName() {
		return className;
	}

	/** The invokespecial of the constructor run on this object; null when none is seen. */
	public UsePoint getConstructor() {
		return constructor;
	}

	public void setConstructor(UsePoint constructor) {
		this.constructor = constructor;
	}

	public boolean isCreated() {
		return true;
	}

	public Category getCategory() {
		return Category.NEW_OBJECT;
	}

	public String toString() {
		return "new " + className;
	}
}
