/*
 * Defines the two operation kinds as singleton constants, each with an int value, a constant name
 * and an XML literal, and looks them up through one private array in the same way as FlowType.
 */
package com.ibm.etools.mft.service.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The values of the model enumeration 'OperationType' (schema enumeration; literal is the XML value).
 */
public final class OperationType implements Enumerator {
	public static final int ONE_WAY_VALUE = 0;
	public static final int REQUEST_RESPONSE_VALUE = 1;

	public static final OperationType ONE_WAY = new OperationType(ONE_WAY_VALUE, "ONE_WAY", "oneWay");
	public static final OperationType REQUEST_RESPONSE = new OperationType(REQUEST_RESPONSE_VALUE, "REQUEST_RESPONSE", "requestResponse");

	private static final OperationType[] VALUES_ARRAY = new OperationType[] { ONE_WAY, REQUEST_RESPONSE };

	public static final List<OperationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value with the given literal (XML value) or name, or null. */
	public static OperationType get(String literal) {
		// Matches either the literal or the name, so "oneWay" and "ONE_WAY" both give ONE_WAY;
		// null or unknown input gives null.
		for (OperationType v : VALUES_ARRAY)
			if (v.literal.equals(literal) || v.name.equals(literal))
				return v;
		return null;
	}

	public static OperationType getByName(String name) {
		// Only names count here: "oneWay" gives null, while "ONE_WAY" gives ONE_WAY.
		for (OperationType v : VALUES_ARRAY)
			if (v.name.equals(name))
				return v;
		return null;
	}

	public static OperationType get(int value) {
		// The value equals the array index, so 0 gives ONE_WAY, 1 gives REQUEST_RESPONSE, and
		// anything else gives null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private OperationType(int value, String name, String literal) {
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
	 * Returns the literal, so string concatenation prints the XML form, for example
	 * "requestResponse".
	 */
	public String toString() {
		return literal;
	}
}
