/*
 * Defines the three transport guarantee levels and translates between integer codes, names and
 * literals. Name and literal are the same upper-case text for every constant, so get(String) and
 * getByName agree. Both scan VALUES_ARRAY and return null for unknown input.
 */
package com.ibm.etools.portal.model.app20;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The transport guarantee of a user data constraint (values of portlet.xml).
 */
public enum TransportGuaranteeType implements Enumerator {
	NONE(0, "NONE", "NONE"),
	INTEGRAL(1, "INTEGRAL", "INTEGRAL"),
	CONFIDENTIAL(2, "CONFIDENTIAL", "CONFIDENTIAL");

	public static final int NONE_VALUE = 0;
	public static final int INTEGRAL_VALUE = 1;
	public static final int CONFIDENTIAL_VALUE = 2;

	public static final TransportGuaranteeType NONE_LITERAL = NONE;
	public static final TransportGuaranteeType INTEGRAL_LITERAL = INTEGRAL;
	public static final TransportGuaranteeType CONFIDENTIAL_LITERAL = CONFIDENTIAL;

	/**
	 * The order here must match the codes 0, 1 and 2, because get(int) uses the code as an index
	 * into this array.
	 */
	private static final TransportGuaranteeType[] VALUES_ARRAY = new TransportGuaranteeType[] { NONE, INTEGRAL, CONFIDENTIAL };

	public static final List<TransportGuaranteeType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The enumerator with the given literal (as written in portlet.xml), or null. */
	public static TransportGuaranteeType get(String literal) {
		for (TransportGuaranteeType result : VALUES_ARRAY) {
			// The match is exact and case-sensitive: "CONFIDENTIAL" finds CONFIDENTIAL, while
			// "confidential" finds nothing.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static TransportGuaranteeType getByName(String name) {
		for (TransportGuaranteeType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static TransportGuaranteeType get(int value) {
		// For example, get(2) gives CONFIDENTIAL and get(3) gives null, so out-of-range codes
		// never throw.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private TransportGuaranteeType(int value, String name, String literal) {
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
	 * get(String) depends on this returning the literal, because it compares against toString.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
