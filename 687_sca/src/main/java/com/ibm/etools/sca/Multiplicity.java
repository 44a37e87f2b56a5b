package com.ibm.etools.sca;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How many targets a reference may be wired to, as written in the multiplicity attribute.
 */
public enum Multiplicity implements Enumerator {
	ZERO_ONE(0, "ZERO_ONE", "0..1"),
	ONE_ONE(1, "ONE_ONE", "1..1"),
	ZERO_N(2, "ZERO_N", "0..n"),
	ONE_N(3, "ONE_N", "1..n");

	public static final int ZERO_ONE_VALUE = 0;
	public static final int ONE_ONE_VALUE = 1;
	public static final int ZERO_N_VALUE = 2;
	public static final int ONE_N_VALUE = 3;

	private static final Multiplicity[] VALUES_ARRAY = new Multiplicity[] { ZERO_ONE, ONE_ONE, ZERO_N, ONE_N };

	public static final List<Multiplicity> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given written form ("0..1" and so on), or null. */
	public static Multiplicity get(String literal) {
		for (Multiplicity result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static Multiplicity getByName(String name) {
		for (Multiplicity result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static Multiplicity get(int value) {
		for (Multiplicity result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private Multiplicity(int value, String name, String literal) {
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

	@Override
	public String toString() {
		return literal;
	}
}
