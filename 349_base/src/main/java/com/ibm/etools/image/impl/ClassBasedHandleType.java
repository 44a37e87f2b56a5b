package com.ibm.etools.image.impl;

import com.ibm.etools.image.IHandleType;

/**
 * A handle type named by a handle class; it is of every type whose class its class extends.
 */
public class ClassBasedHandleType implements IHandleType {
	private final Class handleClass;

	public ClassBasedHandleType(Class handleClass) {
		this.handleClass = handleClass;
	}

	public Class getHandleClass() {
		return handleClass;
	}

	public boolean isType(IHandleType type) {
		return type instanceof ClassBasedHandleType && ((ClassBasedHandleType) type).handleClass.isAssignableFrom(handleClass);
	}

	public boolean equals(Object o) {
		return o instanceof ClassBasedHandleType && ((ClassBasedHandleType) o).handleClass == handleClass;
	}

	public int hashCode() {
		return handleClass.hashCode();
	}

	public String toString() {
		return handleClass.getName();
	}
}
