/*
 * Two-value EMF enumerator that chooses between the runtime default schema and a user-defined one.
 * The codes 0 and 1 and the camel-case literals resolve to the same two shared instances.
 */
package com.ibm.etools.mapping.maplang;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class SchemaOptionKind extends AbstractEnumerator {
	public static final int RUNTIME_DEFAULT_SCHEMA = 0;

	public static final int USER_DEFINED_SCHEMA = 1;

	public static final SchemaOptionKind RUNTIME_DEFAULT_SCHEMA_LITERAL = new SchemaOptionKind(
			0, "runtimeDefaultSchema");

	public static final SchemaOptionKind USER_DEFINED_SCHEMA_LITERAL = new SchemaOptionKind(
			1, "userDefinedSchema");

	/**
	 * Declared after both literals so that static initialization fills it with real instances
	 * rather than nulls; its order matches the codes.
	 */
	private static final SchemaOptionKind[] VALUES_ARRAY = new SchemaOptionKind[] {
			RUNTIME_DEFAULT_SCHEMA_LITERAL, USER_DEFINED_SCHEMA_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * Compares against toString(), which is the enumerator name, so "userDefinedSchema" matches at
	 * index 1 while "UserDefinedSchema" or null returns null.
	 */
	public static SchemaOptionKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SchemaOptionKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static SchemaOptionKind get(int value) {
		switch (value) {
			case RUNTIME_DEFAULT_SCHEMA :
				return RUNTIME_DEFAULT_SCHEMA_LITERAL;
			case USER_DEFINED_SCHEMA :
				return USER_DEFINED_SCHEMA_LITERAL;
		}
		return null;
	}

	private SchemaOptionKind(int value, String name) {
		super(value, name);
	}

}
