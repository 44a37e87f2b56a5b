/*
 * Fixed set of eight simple data types, each holding an int value, a constant name and an XML
 * literal. Values run 0 to 7, and VALUES_ARRAY lists the constants in that same order, so get(int)
 * can index it directly. get(String) accepts either the literal or the name, while getByName
 * accepts only the name. The constructor is private, so these eight constants are the only
 * instances.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The values of the model enumeration 'SimpleContentDataType' (schema enumeration; literal is the XML value).
 */
public final class SimpleContentDataType implements Enumerator {
	public static final int BOOLEAN_VALUE = 0;
	public static final int DATE_VALUE = 1;
	public static final int DATE_TIME_VALUE = 2;
	public static final int DECIMAL_VALUE = 3;
	public static final int DURATION_VALUE = 4;
	public static final int INTEGER_VALUE = 5;
	public static final int STRING_VALUE = 6;
	public static final int TIME_VALUE = 7;

	public static final SimpleContentDataType BOOLEAN = new SimpleContentDataType(BOOLEAN_VALUE, "BOOLEAN", "boolean");
	public static final SimpleContentDataType DATE = new SimpleContentDataType(DATE_VALUE, "DATE", "date");
	public static final SimpleContentDataType DATE_TIME = new SimpleContentDataType(DATE_TIME_VALUE, "DATE_TIME", "dateTime");
	public static final SimpleContentDataType DECIMAL = new SimpleContentDataType(DECIMAL_VALUE, "DECIMAL", "decimal");
	public static final SimpleContentDataType DURATION = new SimpleContentDataType(DURATION_VALUE, "DURATION", "duration");
	public static final SimpleContentDataType INTEGER = new SimpleContentDataType(INTEGER_VALUE, "INTEGER", "integer");
	public static final SimpleContentDataType STRING = new SimpleContentDataType(STRING_VALUE, "STRING", "string");
	public static final SimpleContentDataType TIME = new SimpleContentDataType(TIME_VALUE, "TIME", "time");

	/**
	 * Declared after the constants because static initialization runs in textual order. Adding a
	 * value means adding a constant and an array entry at the index equal to its value.
	 */
	private static final SimpleContentDataType[] VALUES_ARRAY = new SimpleContentDataType[] { BOOLEAN, DATE, DATE_TIME, DECIMAL, DURATION, INTEGER, STRING, TIME };

	public static final List<SimpleContentDataType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value with the given literal (XML value) or name, or null. */
	public static SimpleContentDataType get(String literal) {
		// Literals are camel case where names use underscores: "dateTime" and "DATE_TIME" both
		// give DATE_TIME, while "datetime" gives null.
		for (SimpleContentDataType v : VALUES_ARRAY)
			if (v.literal.equals(literal) || v.name.equals(literal))
				return v;
		return null;
	}

	public static SimpleContentDataType getByName(String name) {
		// Name only: getByName("date") is null, and getByName("DATE") is DATE.
		for (SimpleContentDataType v : VALUES_ARRAY)
			if (v.name.equals(name))
				return v;
		return null;
	}

	public static SimpleContentDataType get(int value) {
		// get(7) is TIME; get(8) and negative numbers give null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SimpleContentDataType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal, such as "dateTime", so printed values match the XML form.
	 */
	public String toString() {
		return literal;
	}
}
