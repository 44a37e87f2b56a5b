/*
 * Fixed set of four values saying where a transaction id comes from, each with an int value, a
 * constant name and an XML literal. All lookups go through VALUES_ARRAY, where each constant sits
 * at the index equal to its value, and only these constants are created.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The values of the model enumeration 'SourceOfIdType' (schema enumeration; literal is the XML value).
 */
public final class SourceOfIdType implements Enumerator {
	public static final int UNUSED_VALUE = 0;
	public static final int AUTOMATIC_VALUE = 1;
	public static final int QUERY_VALUE = 2;
	public static final int GENERATED_VALUE = 3;

	public static final SourceOfIdType UNUSED = new SourceOfIdType(UNUSED_VALUE, "UNUSED", "unused");
	public static final SourceOfIdType AUTOMATIC = new SourceOfIdType(AUTOMATIC_VALUE, "AUTOMATIC", "automatic");
	public static final SourceOfIdType QUERY = new SourceOfIdType(QUERY_VALUE, "QUERY", "query");
	public static final SourceOfIdType GENERATED = new SourceOfIdType(GENERATED_VALUE, "GENERATED", "generated");

	/**
	 * Must follow the constants, since static fields initialize top to bottom and earlier
	 * placement would store nulls.
	 */
	private static final SourceOfIdType[] VALUES_ARRAY = new SourceOfIdType[] { UNUSED, AUTOMATIC, QUERY, GENERATED };

	public static final List<SourceOfIdType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value with the given literal (XML value) or name, or null. */
	public static SourceOfIdType get(String literal) {
		// "query" and "QUERY" both return QUERY; matching is case-sensitive, and null returns
		// null.
		for (SourceOfIdType v : VALUES_ARRAY)
			if (v.literal.equals(literal) || v.name.equals(literal))
				return v;
		return null;
	}

	public static SourceOfIdType getByName(String name) {
		// Accepts only the upper-case name, so getByName("automatic") is null.
		for (SourceOfIdType v : VALUES_ARRAY)
			if (v.name.equals(name))
				return v;
		return null;
	}

	public static SourceOfIdType get(int value) {
		// get(3) is GENERATED; anything outside 0 to 3 returns null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SourceOfIdType(int value, String name, String literal) {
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
	 * Prints the lower-case literal, not the name.
	 */
	public String toString() {
		return literal;
	}
}
