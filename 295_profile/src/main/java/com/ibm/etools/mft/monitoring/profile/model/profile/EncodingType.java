/*
 * Fixed set of four encodings, each holding an int value, a constant name and an XML literal. Each
 * int equals its position in VALUES_ARRAY, and all lookups scan or index that array. Only these
 * constants exist, so identity comparison works.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The values of the model enumeration 'EncodingType' (schema enumeration; literal is the XML value).
 */
public final class EncodingType implements Enumerator {
	public static final int NONE_VALUE = 0;
	public static final int CDATA_VALUE = 1;
	public static final int HEX_BINARY_VALUE = 2;
	public static final int BASE64_BINARY_VALUE = 3;

	public static final EncodingType NONE = new EncodingType(NONE_VALUE, "NONE", "none");
	/**
	 * CDATA is the one value whose name and literal are the same string, so both checks in
	 * get(String) hit on "CDATA".
	 */
	public static final EncodingType CDATA = new EncodingType(CDATA_VALUE, "CDATA", "CDATA");
	public static final EncodingType HEX_BINARY = new EncodingType(HEX_BINARY_VALUE, "HEX_BINARY", "hexBinary");
	public static final EncodingType BASE64_BINARY = new EncodingType(BASE64_BINARY_VALUE, "BASE64_BINARY", "base64Binary");

	/**
	 * Must follow the constants, because static initialization runs top to bottom and would
	 * otherwise store nulls.
	 */
	private static final EncodingType[] VALUES_ARRAY = new EncodingType[] { NONE, CDATA, HEX_BINARY, BASE64_BINARY };

	public static final List<EncodingType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value with the given literal (XML value) or name, or null. */
	public static EncodingType get(String literal) {
		// get("hexBinary") and get("HEX_BINARY") both return HEX_BINARY; "hexbinary" returns null
		// because equals is case-sensitive.
		for (EncodingType v : VALUES_ARRAY)
			if (v.literal.equals(literal) || v.name.equals(literal))
				return v;
		return null;
	}

	public static EncodingType getByName(String name) {
		for (EncodingType v : VALUES_ARRAY)
			if (v.name.equals(name))
				return v;
		return null;
	}

	public static EncodingType get(int value) {
		// get(3) is BASE64_BINARY; any value outside 0 to 3 gives null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private EncodingType(int value, String name, String literal) {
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
	 * Prints the literal, such as "base64Binary", rather than the constant name.
	 */
	public String toString() {
		return literal;
	}
}
