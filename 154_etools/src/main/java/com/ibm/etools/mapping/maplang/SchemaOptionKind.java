package com.ibm.etools.mapping.maplang;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Schema Option Kind</b></em>',
 * and utility methods for working with them.
 *  
 */
public final class SchemaOptionKind extends AbstractEnumerator {
	/**
	 * The '<em><b>Runtime Default Schema</b></em>' literal value.
	 * @see #RUNTIME_DEFAULT_SCHEMA_LITERAL
	 *  
	 */
	public static final int RUNTIME_DEFAULT_SCHEMA = 0;

	/**
	 * The '<em><b>User Defined Schema</b></em>' literal value.
	 * @see #USER_DEFINED_SCHEMA_LITERAL
	 *  
	 */
	public static final int USER_DEFINED_SCHEMA = 1;

	/**
	 * The '<em><b>Runtime Default Schema</b></em>' literal object.
	 * @see #RUNTIME_DEFAULT_SCHEMA
	 *  
	 */
	public static final SchemaOptionKind RUNTIME_DEFAULT_SCHEMA_LITERAL = new SchemaOptionKind(RUNTIME_DEFAULT_SCHEMA, "runtimeDefaultSchema", "runtimeDefaultSchema");

	/**
	 * The '<em><b>User Defined Schema</b></em>' literal object.
	 * @see #USER_DEFINED_SCHEMA
	 *  
	 */
	public static final SchemaOptionKind USER_DEFINED_SCHEMA_LITERAL = new SchemaOptionKind(USER_DEFINED_SCHEMA, "userDefinedSchema", "userDefinedSchema");

	/**
	 * An array of all the '<em><b>Schema Option Kind</b></em>' enumerators.
	 *  
	 */
	private static final SchemaOptionKind[] VALUES_ARRAY =
		new SchemaOptionKind[] {
			RUNTIME_DEFAULT_SCHEMA_LITERAL,
			USER_DEFINED_SCHEMA_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Schema Option Kind</b></em>' enumerators.
	 *  
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Schema Option Kind</b></em>' literal with the specified literal value.
	 *  
	 */
	public static SchemaOptionKind get(String literal) {
		// Literal lookup compares against toString(), the literal string, for example
		// "userDefinedSchema".
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SchemaOptionKind result = VALUES_ARRAY[i];
			// A null literal never matches, so the result is null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// An unknown literal gives null; callers must handle it.
		return null;
	}

	/**
	 * Returns the '<em><b>Schema Option Kind</b></em>' literal with the specified name.
	 *  
	 */
	public static SchemaOptionKind getByName(String name) {
		// Name lookup; for these literals the name and literal strings are identical.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SchemaOptionKind result = VALUES_ARRAY[i];
			// Called on the stored name, so a null argument yields null instead of an exception.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Schema Option Kind</b></em>' literal with the specified integer value.
	 *  
	 */
	public static SchemaOptionKind get(int value) {
		// The cases are the int constants: 0 gives RUNTIME_DEFAULT_SCHEMA_LITERAL and 1 gives
		// USER_DEFINED_SCHEMA_LITERAL.
		switch (value) {
			case RUNTIME_DEFAULT_SCHEMA :
				return RUNTIME_DEFAULT_SCHEMA_LITERAL;
			case USER_DEFINED_SCHEMA :
				return USER_DEFINED_SCHEMA_LITERAL;
		}
		// Values outside 0 and 1 return null.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 *  
	 */
	private SchemaOptionKind(int value, String name, String literal) {
		// The constructor is private, so only the two literals above exist and they can be
		// compared by identity.
		super(value, name, literal);
	}

} //SchemaOptionKind
