/*
 * Lists JMS priorities 0 through 9 as enum constants whose int value is the digit, whose name is
 * the digit after an underscore and whose literal is the bare digit. Lookups by literal, name or
 * value scan all ten constants and return null for anything else.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The JMS priority (0 to 9) a binding's headers set on its messages.
 */
public enum PriorityType implements Enumerator {
	/**
	 * A Java identifier cannot begin with a digit, hence the underscore: get("7"), getByName("_7")
	 * and get(7) all return _7.
	 */
	_0(0, "_0", "0"),
	_1(1, "_1", "1"),
	_2(2, "_2", "2"),
	_3(3, "_3", "3"),
	_4(4, "_4", "4"),
	_5(5, "_5", "5"),
	_6(6, "_6", "6"),
	_7(7, "_7", "7"),
	_8(8, "_8", "8"),
	_9(9, "_9", "9");

	public static final int _0_VALUE = 0;
	public static final int _1_VALUE = 1;
	public static final int _2_VALUE = 2;
	public static final int _3_VALUE = 3;
	public static final int _4_VALUE = 4;
	public static final int _5_VALUE = 5;
	public static final int _6_VALUE = 6;
	public static final int _7_VALUE = 7;
	public static final int _8_VALUE = 8;
	public static final int _9_VALUE = 9;

	private static final PriorityType[] VALUES_ARRAY = new PriorityType[] { _0, _1, _2, _3, _4, _5, _6, _7, _8, _9 };

	public static final List<PriorityType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given written form, or null. */
	public static PriorityType get(String literal) {
		// The String overload matches the literal while the int overload matches the value, so
		// get("5") and get(5) both give _5; an input such as "10" or 10 gives null.
		for (PriorityType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static PriorityType getByName(String name) {
		for (PriorityType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static PriorityType get(int value) {
		for (PriorityType result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private PriorityType(int value, String name, String literal) {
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
