/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.classloader), the
 * maker's: a class loader policy, one of two values (0 and 1) that the editor pages map to their combo items.
 */
package com.ibm.websphere.models.config.classloader;

public final class ClassLoaderPolicy {
	private static final ClassLoaderPolicy[] VALUES = { new ClassLoaderPolicy(0), new ClassLoaderPolicy(1) };

	private final int value;

	private ClassLoaderPolicy(int value) {
		this.value = value;
	}

	/** The policy of the value, or null for a value that is none. */
	public static ClassLoaderPolicy get(int value) {
		return value >= 0 && value < VALUES.length ? VALUES[value] : null;
	}

	public int getValue() {
		return value;
	}
}
