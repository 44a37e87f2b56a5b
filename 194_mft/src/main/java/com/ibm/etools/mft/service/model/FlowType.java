/*
 * Defines the five flow roles as singleton constants, each with an int value, a constant name and
 * the literal written in XML. Lookups by any of these keys scan or index one private array, and
 * return null when nothing matches.
 */
package com.ibm.etools.mft.service.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The values of the model enumeration 'FlowType' (schema enumeration; literal is the XML value).
 */
public final class FlowType implements Enumerator {
	public static final int CATCH_VALUE = 0;
	public static final int FAILURE_VALUE = 1;
	public static final int REQUEST_VALUE = 2;
	public static final int REQUEST_RESPONSE_VALUE = 3;
	public static final int TIMEOUT_VALUE = 4;

	/**
	 * These constants must be declared before VALUES_ARRAY, because static fields initialize in
	 * textual order and the array would otherwise capture nulls.
	 */
	public static final FlowType CATCH = new FlowType(CATCH_VALUE, "CATCH", "catch");
	public static final FlowType FAILURE = new FlowType(FAILURE_VALUE, "FAILURE", "failure");
	public static final FlowType REQUEST = new FlowType(REQUEST_VALUE, "REQUEST", "request");
	public static final FlowType REQUEST_RESPONSE = new FlowType(REQUEST_RESPONSE_VALUE, "REQUEST_RESPONSE", "requestResponse");
	public static final FlowType TIMEOUT = new FlowType(TIMEOUT_VALUE, "TIMEOUT", "timeout");

	private static final FlowType[] VALUES_ARRAY = new FlowType[] { CATCH, FAILURE, REQUEST, REQUEST_RESPONSE, TIMEOUT };

	public static final List<FlowType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value with the given literal (XML value) or name, or null. */
	public static FlowType get(String literal) {
		// Tries the literal, then the name, for each value, so both "requestResponse" and
		// "REQUEST_RESPONSE" give REQUEST_RESPONSE; a null argument matches nothing and yields
		// null.
		for (FlowType v : VALUES_ARRAY)
			if (v.literal.equals(literal) || v.name.equals(literal))
				return v;
		return null;
	}

	public static FlowType getByName(String name) {
		for (FlowType v : VALUES_ARRAY)
			if (v.name.equals(name))
				return v;
		return null;
	}

	public static FlowType get(int value) {
		// Indexes the array directly, which works because each constant sits at the index equal to
		// its value; 5 or -1 give null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private FlowType(int value, String name, String literal) {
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

	public String toString() {
		return literal;
	}
}
