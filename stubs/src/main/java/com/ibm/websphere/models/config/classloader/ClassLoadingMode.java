/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.classloader), the
 * maker's: a class loading mode, parent first (0) or parent last (1).
 */
package com.ibm.websphere.models.config.classloader;

public final class ClassLoadingMode {
	public static final ClassLoadingMode PARENT_FIRST_LITERAL = new ClassLoadingMode(0);
	public static final ClassLoadingMode PARENT_LAST_LITERAL = new ClassLoadingMode(1);

	private final int value;

	private ClassLoadingMode(int value) {
		this.value = value;
	}

	/** The mode of the value, or null for a value that is none. */
	public static ClassLoadingMode get(int value) {
		switch (value) {
			case 0: return PARENT_FIRST_LITERAL;
			case 1: return PARENT_LAST_LITERAL;
			default: return null;
		}
	}

	public int getValue() {
		return value;
	}
}
