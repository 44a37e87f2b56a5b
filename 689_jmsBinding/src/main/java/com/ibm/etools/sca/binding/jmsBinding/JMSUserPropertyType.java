/*
 * Enumerates the eight Java types a JMS user property value can take. Each constant carries an int
 * value, an upper-case name and a written literal, and the three static lookups search by literal,
 * name or value, returning null when nothing matches.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The Java type of a JMS user property.
 */
public enum JMSUserPropertyType implements Enumerator {
	BOOLEAN(0, "BOOLEAN", "boolean"),
	BYTE(1, "BYTE", "byte"),
	SHORT(2, "SHORT", "short"),
	INT(3, "INT", "int"),
	LONG(4, "LONG", "long"),
	FLOAT(5, "FLOAT", "float"),
	DOUBLE(6, "DOUBLE", "double"),
	/**
	 * Its literal is capitalized, unlike the primitives, so get("String") returns STRING while
	 * get("string") returns null.
	 */
	STRING(7, "STRING", "String");

	/**
	 * These mirror the ints passed to the constructors so they can serve as switch labels;
	 * get(int) compares with getValue(), so changing one without the other makes them disagree.
	 */
	public static final int BOOLEAN_VALUE = 0;
	public static final int BYTE_VALUE = 1;
	public static final int SHORT_VALUE = 2;
	public static final int INT_VALUE = 3;
	public static final int LONG_VALUE = 4;
	public static final int FLOAT_VALUE = 5;
	public static final int DOUBLE_VALUE = 6;
	public static final int STRING_VALUE = 7;

	/**
	 * Listed in value order 0 to 7, but get(int) scans instead of indexing, so lookup does not
	 * depend on that order.
	 */
	private static final JMSUserPropertyType[] VALUES_ARRAY = new JMSUserPropertyType[] { BOOLEAN, BYTE, SHORT, INT, LONG, FLOAT, DOUBLE, STRING };

	public static final List<JMSUserPropertyType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given written form, or null. */
	public static JMSUserPropertyType get(String literal) {
		// Compares with toString(), which returns the literal; a null argument matches no constant
		// and yields null.
		for (JMSUserPropertyType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static JMSUserPropertyType getByName(String name) {
		for (JMSUserPropertyType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static JMSUserPropertyType get(int value) {
		for (JMSUserPropertyType result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private JMSUserPropertyType(int value, String name, String literal) {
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
