/*
 * Defines the fixed set of built-in SQL column types as an EMF enumerator, each with an int code,
 * a name and a literal that here are the same word. The int constants, the literal objects and
 * VALUES_ARRAY follow one order, so code n sits at index n of the array and of VALUES. Three
 * static lookups find a value by literal, by name or by code, and each answers null instead of
 * throwing when nothing matches.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Built-in DB2 SQL column type.
 */
public final class SqlBuiltinType extends AbstractEnumerator {
	/**
	 * Codes run from 0 to 12 with no gaps, matching positions in VALUES_ARRAY; a new type needs a
	 * constant, a literal object, an array entry and a switch case in get(int).
	 */
	public static final int BIGINT = 0;

	public static final int CHAR = 1;

	public static final int DATE = 2;

	public static final int DECIMAL = 3;

	public static final int DOUBLE = 4;

	public static final int GRAPHIC = 5;

	public static final int INTEGER = 6;

	public static final int REAL = 7;

	public static final int SMALLINT = 8;

	public static final int TIME = 9;

	public static final int TIMESTAMP = 10;

	public static final int VARCHAR = 11;

	public static final int VARGRAPHIC = 12;

	/**
	 * The constructor is private and the class final, so these thirteen objects are the only
	 * instances and values can be compared with ==.
	 */
	public static final SqlBuiltinType BIGINT_LITERAL = new SqlBuiltinType(BIGINT, "BIGINT", "BIGINT"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType CHAR_LITERAL = new SqlBuiltinType(CHAR, "CHAR", "CHAR"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType DATE_LITERAL = new SqlBuiltinType(DATE, "DATE", "DATE"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType DECIMAL_LITERAL = new SqlBuiltinType(DECIMAL, "DECIMAL", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType DOUBLE_LITERAL = new SqlBuiltinType(DOUBLE, "DOUBLE", "DOUBLE"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType GRAPHIC_LITERAL = new SqlBuiltinType(GRAPHIC, "GRAPHIC", "GRAPHIC"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType INTEGER_LITERAL = new SqlBuiltinType(INTEGER, "INTEGER", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType REAL_LITERAL = new SqlBuiltinType(REAL, "REAL", "REAL"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType SMALLINT_LITERAL = new SqlBuiltinType(SMALLINT, "SMALLINT", "SMALLINT"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType TIME_LITERAL = new SqlBuiltinType(TIME, "TIME", "TIME"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType TIMESTAMP_LITERAL = new SqlBuiltinType(TIMESTAMP, "TIMESTAMP", "TIMESTAMP"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType VARCHAR_LITERAL = new SqlBuiltinType(VARCHAR, "VARCHAR", "VARCHAR"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlBuiltinType VARGRAPHIC_LITERAL = new SqlBuiltinType(VARGRAPHIC, "VARGRAPHIC", "VARGRAPHIC"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final SqlBuiltinType[] VALUES_ARRAY = new SqlBuiltinType[] {
		BIGINT_LITERAL,
		CHAR_LITERAL,
		DATE_LITERAL,
		DECIMAL_LITERAL,
		DOUBLE_LITERAL,
		GRAPHIC_LITERAL,
		INTEGER_LITERAL,
		REAL_LITERAL,
		SMALLINT_LITERAL,
		TIME_LITERAL,
		TIMESTAMP_LITERAL,
		VARCHAR_LITERAL,
		VARGRAPHIC_LITERAL,
	};

	/** The values in source order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value of that literal, or null. */
	public static SqlBuiltinType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SqlBuiltinType result = VALUES_ARRAY[i];
			// AbstractEnumerator's toString gives the literal; the match is case-sensitive, so
			// get("VARCHAR") stops at index 11 while get("varchar") and get(null) fall through to
			// null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that name, or null. */
	public static SqlBuiltinType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SqlBuiltinType result = VALUES_ARRAY[i];
			// Names equal literals in this enumeration, so this lookup gives the same answer as
			// get(String) for every input.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that number, or null. */
	public static SqlBuiltinType get(int value) {
		// Any code outside 0 to 12, such as -1 or 13, drops through the switch to null; get(6)
		// gives INTEGER_LITERAL.
		switch (value) {
		case BIGINT:
			return BIGINT_LITERAL;
		case CHAR:
			return CHAR_LITERAL;
		case DATE:
			return DATE_LITERAL;
		case DECIMAL:
			return DECIMAL_LITERAL;
		case DOUBLE:
			return DOUBLE_LITERAL;
		case GRAPHIC:
			return GRAPHIC_LITERAL;
		case INTEGER:
			return INTEGER_LITERAL;
		case REAL:
			return REAL_LITERAL;
		case SMALLINT:
			return SMALLINT_LITERAL;
		case TIME:
			return TIME_LITERAL;
		case TIMESTAMP:
			return TIMESTAMP_LITERAL;
		case VARCHAR:
			return VARCHAR_LITERAL;
		case VARGRAPHIC:
			return VARGRAPHIC_LITERAL;
		}
		return null;
	}

	private SqlBuiltinType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
