/*
 * Fixed pair of sequencing values, each with an int value, a constant name and an XML literal. The
 * lookups scan or index VALUES_ARRAY, where each value sits at its own index.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The values of the model enumeration 'NameType' (schema enumeration; literal is the XML value).
 */
public final class NameType implements Enumerator {
	public static final int CREATION_TIME_VALUE = 0;
	public static final int COUNTER_VALUE = 1;

	public static final NameType CREATION_TIME = new NameType(CREATION_TIME_VALUE, "CREATION_TIME", "creationTime");
	public static final NameType COUNTER = new NameType(COUNTER_VALUE, "COUNTER", "counter");

	/**
	 * Must come after the two constants, since static fields initialize in order.
	 */
	private static final NameType[] VALUES_ARRAY = new NameType[] { CREATION_TIME, COUNTER };

	public static final List<NameType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value with the given literal (XML value) or name, or null. */
	public static NameType get(String literal) {
		// "creationTime" or "CREATION_TIME" gives CREATION_TIME; "creationtime" gives null.
		for (NameType v : VALUES_ARRAY)
			if (v.literal.equals(literal) || v.name.equals(literal))
				return v;
		return null;
	}

	public static NameType getByName(String name) {
		for (NameType v : VALUES_ARRAY)
			if (v.name.equals(name))
				return v;
		return null;
	}

	public static NameType get(int value) {
		// Only 0 and 1 map to values; 2 or a negative number gives null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private NameType(int value, String name, String literal) {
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
	 * Returns "creationTime" or "counter", the form used in XML.
	 */
	public String toString() {
		return literal;
	}
}
