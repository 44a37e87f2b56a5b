/*
 * Defines a closed set of three schema choices as EMF enumerator instances, each with an int code,
 * a name and a literal. Lookups by literal, by name or by code all search VALUES_ARRAY.
 */
package com.ibm.etools.mft.model.mfmap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** Which database schema an RDB resource of a mapping uses (EMF enumerator: int constants equal each literal's index). */
public final class SchemaOptions extends AbstractEnumerator {
	public static final int BROKER_DEFAULT_SCHEMA = 0;
	public static final int TABLE_SCHEMA = 1;
	public static final int USER_DEFINED_SCHEMA = 2;

	public static final SchemaOptions BROKER_DEFAULT_SCHEMA_LITERAL = new SchemaOptions(BROKER_DEFAULT_SCHEMA, "BROKER_DEFAULT_SCHEMA", "BROKER_DEFAULT_SCHEMA"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final SchemaOptions TABLE_SCHEMA_LITERAL = new SchemaOptions(TABLE_SCHEMA, "TABLE_SCHEMA", "TABLE_SCHEMA"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final SchemaOptions USER_DEFINED_SCHEMA_LITERAL = new SchemaOptions(USER_DEFINED_SCHEMA, "USER_DEFINED_SCHEMA", "USER_DEFINED_SCHEMA"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The order must match the int codes, because get(int) indexes this array directly: get(1)
	 * returns TABLE_SCHEMA_LITERAL.
	 */
	private static final SchemaOptions[] VALUES_ARRAY = {
		BROKER_DEFAULT_SCHEMA_LITERAL,
		TABLE_SCHEMA_LITERAL,
		USER_DEFINED_SCHEMA_LITERAL,
	};

	/**
	 * A read-only view over the same array, so callers cannot add or remove options through it.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * This compares against toString, which for an AbstractEnumerator gives the literal; an
	 * unknown or null literal falls through to null.
	 */
	public static SchemaOptions get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * Here each name equals its literal, so this lookup and get(String) match the same inputs.
	 */
	public static SchemaOptions getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	public static SchemaOptions get(int value) {
		// Out-of-range codes such as -1 or 3 give null, not an exception.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	/**
	 * The constructor is private, so the only instances are the three literals above and they can
	 * be compared by identity.
	 */
	private SchemaOptions(int value, String name, String literal) {
		super(value, name, literal);
	}
}
