package com.ibm.etools.sca.tuscany.model.extensions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Whether the object JMS wire format wraps a single argument.
 */
public enum WrapSingleType implements Enumerator {
	TRUE(0, "TRUE", "true"),
	FALSE(1, "FALSE", "false");

	public static final int TRUE_VALUE = 0;
	public static final int FALSE_VALUE = 1;

	private static final WrapSingleType[] VALUES_ARRAY = new WrapSingleType[] { TRUE, FALSE };

	public static final List<WrapSingleType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given written form, or null. */
	public static WrapSingleType get(String literal) {
		for (WrapSingleType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static WrapSingleType getByName(String name) {
		for (WrapSingleType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static WrapSingleType get(int value) {
		for (WrapSingleType result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private WrapSingleType(int value, String name, String literal) {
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
