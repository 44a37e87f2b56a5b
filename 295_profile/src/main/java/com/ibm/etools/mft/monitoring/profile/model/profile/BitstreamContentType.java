/*
 * Fixed set of four values, each holding an int value, a constant name and an XML literal. Each
 * int equals its index in VALUES_ARRAY, which get(int) relies on, and all three lookups scan or
 * index that one array. The constructor is private, so the four constants are the only instances
 * and can be compared by identity.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The values of the model enumeration 'BitstreamContentType' (schema enumeration; literal is the XML value).
 */
public final class BitstreamContentType implements Enumerator {
	public static final int NONE_VALUE = 0;
	public static final int HEADERS_VALUE = 1;
	public static final int BODY_VALUE = 2;
	public static final int ALL_VALUE = 3;

	public static final BitstreamContentType NONE = new BitstreamContentType(NONE_VALUE, "NONE", "none");
	public static final BitstreamContentType HEADERS = new BitstreamContentType(HEADERS_VALUE, "HEADERS", "headers");
	public static final BitstreamContentType BODY = new BitstreamContentType(BODY_VALUE, "BODY", "body");
	public static final BitstreamContentType ALL = new BitstreamContentType(ALL_VALUE, "ALL", "all");

	/**
	 * Declared after the constants because static fields initialize in textual order; placed
	 * earlier, the array would hold nulls.
	 */
	private static final BitstreamContentType[] VALUES_ARRAY = new BitstreamContentType[] { NONE, HEADERS, BODY, ALL };

	public static final List<BitstreamContentType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value with the given literal (XML value) or name, or null. */
	public static BitstreamContentType get(String literal) {
		// Matches either form case-sensitively: "body" and "BODY" both give BODY, while "Body"
		// gives null. A null argument matches nothing and also gives null.
		for (BitstreamContentType v : VALUES_ARRAY)
			if (v.literal.equals(literal) || v.name.equals(literal))
				return v;
		return null;
	}

	public static BitstreamContentType getByName(String name) {
		for (BitstreamContentType v : VALUES_ARRAY)
			if (v.name.equals(name))
				return v;
		return null;
	}

	public static BitstreamContentType get(int value) {
		// Bounds-checked index: get(2) is BODY, while get(4) or get(-1) returns null rather than
		// throwing.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private BitstreamContentType(int value, String name, String literal) {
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
	 * Returns the XML literal, not the constant name, so string concatenation shows "headers"
	 * rather than "HEADERS".
	 */
	public String toString() {
		return literal;
	}
}
