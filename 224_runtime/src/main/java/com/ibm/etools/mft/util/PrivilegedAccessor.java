package com.ibm.etools.mft.util;

import java.lang.reflect.Field;

/** Reads fields that have no accessor, searching the object's class and its superclasses. */
public final class PrivilegedAccessor {

	private PrivilegedAccessor() {
	}

	public static Object getField(Object instance, String fieldName) throws NoSuchFieldException, IllegalAccessException {
		for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(instance);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(fieldName);
	}
}
