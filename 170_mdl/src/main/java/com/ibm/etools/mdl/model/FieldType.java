package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Field Type</b></em>',
 * and utility methods for working with them.
 */
public final class FieldType extends AbstractEnumerator {
	/**
	 * The '<em><b>ALPHANUM</b></em>' literal value.
	 */
	public static final int ALPHANUM = 0;

	/**
	 * The '<em><b>NUM</b></em>' literal value.
	 */
	public static final int NUM = 1;

	/**
	 * The '<em><b>DATE</b></em>' literal value.
	 */
	public static final int DATE = 3;

	/**
	 * The '<em><b>TIME</b></em>' literal value.
	 */
	public static final int TIME = 4;

	/**
	 * The '<em><b>TIMESTAMP</b></em>' literal value.
	 */
	public static final int TIMESTAMP = 5;

	/**
	 * The '<em><b>ALPHANUM</b></em>' literal object.
	 * @see #ALPHANUM
	 */
	public static final FieldType ALPHANUM_LITERAL = new FieldType(ALPHANUM, "ALPHANUM");

	/**
	 * The '<em><b>NUM</b></em>' literal object.
	 * @see #NUM
	 */
	public static final FieldType NUM_LITERAL = new FieldType(NUM, "NUM");

	/**
	 * The '<em><b>DATE</b></em>' literal object.
	 * @see #DATE
	 */
	public static final FieldType DATE_LITERAL = new FieldType(DATE, "DATE");

	/**
	 * The '<em><b>TIME</b></em>' literal object.
	 * @see #TIME
	 */
	public static final FieldType TIME_LITERAL = new FieldType(TIME, "TIME");

	/**
	 * The '<em><b>TIMESTAMP</b></em>' literal object.
	 * @see #TIMESTAMP
	 */
	public static final FieldType TIMESTAMP_LITERAL = new FieldType(TIMESTAMP, "TIMESTAMP");

	/**
	 * An array of all the '<em><b>Field Type</b></em>' enumerators.
	 */
	private static final FieldType[] VALUES_ARRAY = new FieldType[]{ALPHANUM_LITERAL, NUM_LITERAL, DATE_LITERAL, TIME_LITERAL, TIMESTAMP_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Field Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Field Type</b></em>' literal with the specified string value.
	 */
	public static FieldType get(String string) {
		// Scans all five literals by exact, case-sensitive name, so "TIMESTAMP" matches and
		// "Timestamp" does not.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			FieldType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		// Unknown names and null both return null.
		return null;
	}

	/**
	 * Returns the '<em><b>Field Type</b></em>' literal with the specified integer value.
	 */
	public static FieldType get(int value) {
		// The values skip 2: ALPHANUM 0, NUM 1, DATE 3, TIME 4, TIMESTAMP 5. From DATE on, the
		// array index and the value differ (index 2 holds DATE, value 3), so look up by value
		// through this switch, not by indexing VALUES_ARRAY.
		switch (value) {
			case ALPHANUM:
				return ALPHANUM_LITERAL;
			case NUM:
				return NUM_LITERAL;
			case DATE:
				return DATE_LITERAL;
			case TIME:
				return TIME_LITERAL;
			case TIMESTAMP:
				return TIMESTAMP_LITERAL;
		}
		// Reached for 2 as well as for any value below 0 or above 5.
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private FieldType(int value, String string) {
		// Only the five literals are ever created, so == comparisons between them hold.
		super(value, string);
	}

}
